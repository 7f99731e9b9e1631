// Stand-in for the CraftAR SDK's entry point (com.craftar.CraftARSDK), which no registry serves.
// Capture and the finder only keep their state: with no camera there are no frames to search, so
// no search result is ever reported.
package com.craftar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class CraftARSDK {
    private static final String TAG = "CraftARSDK";
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static CraftARSDK instance;

    private Context context;
    private CraftARActivity captureActivity;
    private CraftAROnDeviceIR searchController;
    private boolean finderRunning = false;

    public static synchronized CraftARSDK Instance() {
        if (instance == null) {
            instance = new CraftARSDK();
        }
        return instance;
    }

    /** Keeps the application context, used to read the bundled collections and store them. */
    public void init(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }

    /** Delivers listener calls on the main thread. */
    static void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Starts capture for the activity; a second call for the same activity does nothing. */
    public void startCapture(CraftARActivity activity) {
        if (captureActivity != activity) {
            captureActivity = activity;
            Log.d(TAG, "Capture started for " + activity.getClass().getSimpleName() + " (no camera)");
        }
    }

    /** Ends capture when its activity is destroyed. */
    void stopCapture(CraftARActivity activity) {
        if (captureActivity == activity) {
            captureActivity = null;
            finderRunning = false;
        }
    }

    public void setSearchController(CraftAROnDeviceIR searchController) {
        this.searchController = searchController;
    }

    /** Starts the finder; calls while it is already running do nothing. */
    public void startFinder() {
        if (!finderRunning) {
            finderRunning = true;
            Log.d(TAG, "Finder started");
        }
    }

    public void stopFinder() {
        if (finderRunning) {
            finderRunning = false;
            Log.d(TAG, "Finder stopped");
        }
    }
}
