/*
 * Fragment that inflates the fragment_1 layout without attaching it to the container.
 */
package com.tornedex.test;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrerio.helper.AppTypeController;

public class EmptyFragment extends Fragment {
    AppTypeController appTypeController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appTypeController = new AppTypeController();
        // Both flag values inflate fragment_1, so this screen looks the same for either app type.
        if (appTypeController.isAppTypeFlag()) {
            return inflater.inflate(R.layout.fragment_1, container, false);
        } else {
            return inflater.inflate(R.layout.fragment_1, container, false);
        }
    }
}
