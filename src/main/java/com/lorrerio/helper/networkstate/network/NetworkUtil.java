/*
 * Answers connectivity questions from ConnectivityManager's active network, and separately probes
 * a server with a real HTTP request. The first two checks are local and cheap. isServerReachable
 * does network I/O, with the same limit applied to both the connect and the read timeout.
 */
package com.lorrerio.helper.networkstate.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorrerio.helper.networkstate.StateConstants;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Connectivity checks: the active network's type and state, and whether a server answers.
 */
public class NetworkUtil {
    /**
     * The timeout is in milliseconds and is used for both the connect and the read phase, so one
     * probe can take about 6 seconds at worst.
     */
    private static final int TIMEOUT = 3000;

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when no network is active, as in airplane mode.
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * True when there is a connected active network. It does no network I/O, so the main thread
     * may call it.
     */
    public static boolean isConnectingToInternet(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * One of StateConstants.WIFI_ENABLED, MOBILE_DATA_ENABLED or NOT_CONNECTED_TO_NTERNET. Any
     * other connected network type counts as not connected.
     */
    public static String getConnectivityStatusString(Context context) {
        if (isConnectingToInternet(context)) {
            int type = getActiveNetworkInfo(context).getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                return StateConstants.WIFI_ENABLED;
            }
            if (type == ConnectivityManager.TYPE_MOBILE) {
                return StateConstants.MOBILE_DATA_ENABLED;
            }
        }
        return StateConstants.NOT_CONNECTED_TO_NTERNET;
    }

    /**
     * Requests the URL and returns true when the server answers it with 200 OK within the
     * timeout. Blocking, so it must run off the main thread.
     */
    public static boolean isServerReachable(Context context, String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // getResponseCode sends the request, a GET by default. Any status other than 200, such
            // as 204 or 404, gives false.
            boolean reachable = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            connection.disconnect();
            return reachable;
        } catch (IOException e) {
            // Timeouts, unknown hosts and malformed URLs are all IOExceptions, so each of them
            // gives false.
            return false;
        }
    }
}
