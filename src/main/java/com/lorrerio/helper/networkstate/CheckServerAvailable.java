/*
 * Probes one server URL off the main thread and, from the result, picks the connection state held
 * by the NetworkState singleton and asks it to connect. A reachable server means the local-server
 * state, an unreachable one with internet means the cloud state, and otherwise there is no
 * connection. Each branch sets the state before calling connectToServer, because that call
 * dispatches to whichever state is current.
 */
package com.lorrerio.helper.networkstate;

import android.content.Context;
import android.os.AsyncTask;

import com.lorrerio.helper.networkstate.network.NetworkUtil;
import com.lorrerio.helper.networkstate.state.ConnectedToTheCloud;
import com.lorrerio.helper.networkstate.state.ConnectedToTheLocalServers;
import com.lorrerio.helper.networkstate.state.NetworkState;
import com.lorrerio.helper.networkstate.state.NoConnectionState;

public class CheckServerAvailable extends AsyncTask<String, String, Boolean> {

    Context mContext;
    String mUrl;

    public CheckServerAvailable(Context context, String url) {
        mContext = context;
        mUrl = url;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        return NetworkUtil.isServerReachable(mContext, mUrl);
    }

    @Override
    protected void onPostExecute(Boolean isServerReachable) {

        if (isServerReachable) {
            NetworkState.getInstance().setState(new ConnectedToTheLocalServers());
            NetworkState.getInstance().connectToServer(mContext);
        } else {
            if (NetworkUtil.isConnectingToInternet(mContext)) {
                NetworkState.getInstance().setState(new ConnectedToTheCloud());
                NetworkState.getInstance().connectToServer(mContext);
            } else {
                NetworkState.getInstance().setState(new NoConnectionState());
                NetworkState.getInstance().connectToServer(mContext);
            }
        }
    }
}
