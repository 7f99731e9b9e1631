// Stand-in for the CraftAR SDK's camera activity (com.craftar.CraftARActivity), which no registry
// serves. There is no camera in this build (CraftARSDK stands in for it), so no preview is shown.
package com.craftar;

import android.app.Activity;
import android.os.Bundle;

public abstract class CraftARActivity extends Activity {

    /**
     * Calls onPostCreate() once the activity is created. Nothing is set on the window before it,
     * so the subclass can still request window features and set its own content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPostCreate();
    }

    /** Builds the screen and starts capture; runs before onStart and onResume. */
    public abstract void onPostCreate();

    public abstract void onPreviewStarted(int previewWidth, int previewHeight);

    public abstract void onCameraOpenFailed();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CraftARSDK.Instance().stopCapture(this);
    }
}
