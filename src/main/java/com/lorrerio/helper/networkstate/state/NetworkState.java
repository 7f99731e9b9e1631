/*
 * Singleton context of a state pattern: callers swap in a StateDetector with setState, and
 * connectToServer then forwards to it. It starts in NoConnectionState, so a connectToServer call
 * before any setState does nothing.
 */
package com.lorrerio.helper.networkstate.state;

import android.content.Context;

public class NetworkState {

    private static NetworkState instance;
    private StateDetector currentState;

    public static NetworkState getInstance() {
        if (instance == null) {
            instance = new NetworkState();
            return instance;
        }
        return instance;
    }

    private NetworkState() {
        currentState = new NoConnectionState();
    }

    public void setState(StateDetector currentState) {
        this.currentState = currentState;
    }


    public void connectToServer(Context serverContext){
        currentState.connectToServer(serverContext);
    }

}
