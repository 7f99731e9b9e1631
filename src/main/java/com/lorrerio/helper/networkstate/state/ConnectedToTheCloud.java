/*
 * State that starts the download service against the cloud server, first marking the cloud as the
 * current server type.
 */
package com.lorrerio.helper.networkstate.state;

import android.content.Context;
import android.content.Intent;

import com.lorrerio.helper.networkstate.StateConstants;
import com.lorrerio.helper.videodownloader.VideoDownloaderService;

public class ConnectedToTheCloud implements StateDetector{
    @Override
    public void currentState() {
        System.out.print(this.getClass().getName());
    }

    @Override
    public void connectToServer(Context serverContext) {

        // The service sets this flag to true when it starts for the cloud, so later calls skip
        // starting it again while the flag stays true.
        if(!StateConstants.isServiceStillRunningForCloud){
            StateConstants.SERVER_TYPE_CONST=StateConstants.CLOUD;
            Intent intent = new Intent(serverContext, VideoDownloaderService.class);
            intent.putExtra(StateConstants.SERVER,"http://video-cloud.example/");
            intent.putExtra(StateConstants.SERVER_TYPE,StateConstants.CLOUD);
            serverContext.startService(intent);
        }

    }

    @Override
    public void getFile() {

    }
}
