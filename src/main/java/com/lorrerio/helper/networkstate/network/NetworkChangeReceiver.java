/*
 * Reacts to connectivity broadcasts by mapping the status string from NetworkUtil to a follow-up.
 * Wi-Fi or mobile data launch a reachability check of Constants.LOCAL_IP, and any other status
 * sets the no-connection state at once. The check itself later chooses local, cloud or no
 * connection.
 */
package com.lorrerio.helper.networkstate.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.lorrerio.helper.Constants;
import com.lorrerio.helper.networkstate.CheckServerAvailable;
import com.lorrerio.helper.networkstate.StateConstants;
import com.lorrerio.helper.networkstate.state.NetworkState;
import com.lorrerio.helper.networkstate.state.NoConnectionState;

public class NetworkChangeReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(final Context context, final Intent intent) {

        String status = NetworkUtil.getConnectivityStatusString(context);

        if(status.equalsIgnoreCase(StateConstants.WIFI_ENABLED)){
            // THREAD_POOL_EXECUTOR lets checks from back-to-back broadcasts run in parallel
            // instead of queueing on the serial executor.
            new CheckServerAvailable(context,Constants.LOCAL_IP).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else if(status.equalsIgnoreCase(StateConstants.MOBILE_DATA_ENABLED)){
            new CheckServerAvailable(context,Constants.LOCAL_IP).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            NetworkState.getInstance().setState(new NoConnectionState());
            NetworkState.getInstance().connectToServer(context);
        }
    }

}
