/*
 * Keeps a context and asks NetworkUtil whether a network is connected, so callers need not hold a
 * ConnectivityManager themselves.
 */
package com.lorrerio.helper;

import android.content.Context;

import com.lorrerio.helper.networkstate.network.NetworkUtil;

/**
 * Tells whether the device has a connected network. It does no network I/O.
 */
public class ConnectionDetector {
    private final Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    /**
     * Gives the same answer as NetworkStateDetector.isConnectedToInternet, because both make the
     * same NetworkUtil call.
     */
    public boolean isConnectingToInternet() {
        return NetworkUtil.isConnectingToInternet(context);
    }
}
