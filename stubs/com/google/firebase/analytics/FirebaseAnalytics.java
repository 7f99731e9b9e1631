// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics), which no
// reachable registry serves. Analytics is not rebuilt: user properties and events are only logged.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setUserProperty(String name, String value) {
        Log.d(TAG, "user property " + name + " = " + value);
    }

    /**
     * Any name and parameters are only logged, whereas Firebase checks the event name and queues
     * the event for upload.
     */
    public void logEvent(String name, Bundle params) {
        Log.d(TAG, "event " + name + " " + params);
    }
}
