/*
 * Static holder shared by the location AR code. setAppContext must run before showToast, which
 * uses the stored context, while showLog needs no context at all.
 */
package com.lorrerio.labs.locationar.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Holds the application context for the location AR classes, and their log and toast helpers.
 */
public class AppUtil {
    private static final String TAG = "AppUtil";
    /**
     * Null until setAppContext is called, and getAppContext returns it unchanged.
     */
    private static Context appContext;

    /**
     * Keeps the application context of the given one, so an activity passed in is not held.
     */
    public static void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void showLog(String message) {
        Log.d(TAG, message);
    }

    public static void showToast(String message) {
        // Must be called from a thread with a Looper, as every toast must.
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }
}
