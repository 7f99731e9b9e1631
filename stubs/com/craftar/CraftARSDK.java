// Stand-in for the CraftAR SDK's entry point (com.craftar.CraftARSDK), which no registry serves.
// It is also the stand-in for the camera: there is none in this build, so the run gives the frame in
// view with setFrameInView, described by the name of what it shows (null: nothing in view). While
// capture and the finder run, the frame is searched twice a second on the main thread.
package com.craftar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class CraftARSDK {
    private static final String TAG = "CraftARSDK";
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final int PREVIEW_WIDTH = 1280;
    private static final int PREVIEW_HEIGHT = 720;
    private static final long SEARCH_INTERVAL = 500; //! In ms.
    private static CraftARSDK instance;
    private static volatile String frameInView;

    private Context context;
    private CraftARActivity captureActivity;
    private CraftAROnDeviceIR searchController;
    private boolean cameraOpen = false;
    private boolean finderRunning = false;
    private int requestIdentifier = 0;

    private final Runnable searchFrame = new Runnable() {
        @Override
        public void run() {
            if (finderRunning && cameraOpen && searchController != null) {
                searchController.search(frameInView, ++requestIdentifier);
                mainHandler.postDelayed(this, SEARCH_INTERVAL);
            }
        }
    };

    public static synchronized CraftARSDK Instance() {
        if (instance == null) {
            instance = new CraftARSDK();
        }
        return instance;
    }

    /** The camera's stand-in: what the camera shows from now on, named as an item would be. */
    public static void setFrameInView(String frame) {
        frameInView = frame;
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

    /**
     * Starts capture for the activity and opens the camera, which calls its onPreviewStarted; a
     * second call for the same activity does nothing.
     */
    public void startCapture(final CraftARActivity activity) {
        if (captureActivity != activity) {
            captureActivity = activity;
            cameraOpen = false;
            Log.d(TAG, "Capture started for " + activity.getClass().getSimpleName());
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (captureActivity == activity) {
                        cameraOpen = true;
                        activity.onPreviewStarted(PREVIEW_WIDTH, PREVIEW_HEIGHT);
                        searchFromNow();
                    }
                }
            });
        }
    }

    /** Ends capture when its activity is destroyed. */
    void stopCapture(CraftARActivity activity) {
        if (captureActivity == activity) {
            captureActivity = null;
            cameraOpen = false;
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
            searchFromNow();
        }
    }

    /** (Re)starts the searches with the next frame, keeping a single loop of them. */
    private void searchFromNow() {
        mainHandler.removeCallbacks(searchFrame);
        mainHandler.post(searchFrame);
    }

    public void stopFinder() {
        if (finderRunning) {
            finderRunning = false;
            Log.d(TAG, "Finder stopped");
        }
    }
}
