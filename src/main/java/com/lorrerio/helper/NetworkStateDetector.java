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
public class NetworkStateDetector {
    private final Context context;

    public NetworkStateDetector(Context context) {
        this.context = context;
    }

    /**
     * Gives the same answer as ConnectionDetector.isConnectingToInternet, because both make the
     * same NetworkUtil call.
     */
    public boolean isConnectedToInternet() {
        return NetworkUtil.isConnectingToInternet(context);
    }
}
