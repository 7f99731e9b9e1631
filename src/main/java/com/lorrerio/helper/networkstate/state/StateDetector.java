/*
 * Contract that each connection state implements; NetworkState calls only connectToServer.
 */
package com.lorrerio.helper.networkstate.state;

import android.content.Context;

public interface StateDetector {

    void currentState();
    void connectToServer(Context serverContext);
    void getFile();
}
