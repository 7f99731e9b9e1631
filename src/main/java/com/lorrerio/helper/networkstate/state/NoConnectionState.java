/*
 * Null state whose connectToServer does nothing, so selecting it starts no download service run.
 */
package com.lorrerio.helper.networkstate.state;

import android.content.Context;

public class NoConnectionState implements StateDetector{
    @Override
    public void currentState() {
        System.out.print(this.getClass().getName());
    }

    @Override
    public void connectToServer(Context serverContext) {

    }

    @Override
    public void getFile() {

    }
}
