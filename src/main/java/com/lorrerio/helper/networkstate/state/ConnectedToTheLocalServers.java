package com.lorrerio.helper.networkstate.state;

import android.content.Context;
import android.content.Intent;

import com.lorrerio.helper.networkstate.StateConstants;
import com.lorrerio.helper.videodownloader.VideoDownloaderService;

/**
 * Local-server state: starts the downloader service against the local server with server type
 * LOCAL.
 */
public class ConnectedToTheLocalServers implements StateDetector{
    @Override
    public void currentState() {
        System.out.print(this.getClass().getName());
    }

    @Override
    public void connectToServer(Context serverContext) {

        if(!StateConstants.isServiceStillRunningForLocal){
            StateConstants.SERVER_TYPE_CONST=StateConstants.LOCAL;
            Intent intent = new Intent(serverContext, VideoDownloaderService.class);
            // These literal keys equal StateConstants.SERVER and SERVER_TYPE, which the service
            // reads.
            intent.putExtra("server","http://192.168.20.10/");
            intent.putExtra("server_type",StateConstants.LOCAL);
            serverContext.startService(intent);
        }
    }

    @Override
    public void getFile() {

    }
}
