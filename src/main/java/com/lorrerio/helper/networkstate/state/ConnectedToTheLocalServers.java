/*
 * State that starts the download service against Constants.LOCAL_IP with the LOCAL server type.
 */
package com.lorrerio.helper.networkstate.state;

import android.content.Context;
import android.content.Intent;

import com.lorrerio.helper.Constants;
import com.lorrerio.helper.networkstate.StateConstants;
import com.lorrerio.helper.videodownloader.VideoDownloaderService;

public class ConnectedToTheLocalServers implements StateDetector{
    @Override
    public void currentState() {
        System.out.print(this.getClass().getName());
    }

    @Override
    public void connectToServer(Context serverContext) {

        // VideoDownloaderService sets this flag in onStartCommand for the local type; while it is
        // true, repeated network events do not start another run.
        if(!StateConstants.isServiceStillRunningForLocal){
            StateConstants.SERVER_TYPE_CONST=StateConstants.LOCAL;
            Intent intent = new Intent(serverContext, VideoDownloaderService.class);
            // The service uses this extra as the Retrofit base URL.
            intent.putExtra(StateConstants.SERVER,Constants.LOCAL_IP);
            intent.putExtra(StateConstants.SERVER_TYPE,StateConstants.LOCAL);
            serverContext.startService(intent);
        }
    }

    @Override
    public void getFile() {

    }
}
