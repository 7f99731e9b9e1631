/*
 * Shows the launch screen while it prepares the on-device image-recognition collection, stores
 * per-language content version numbers, starts background services and, after a fixed delay, opens
 * the next screen. onCreate picks either one splash frame or a sixteen-frame animation, plus a
 * collection, by app type. It then either adds the bundled collection zip or syncs the stored one.
 * The SDK reports back through the listener methods here, and the added, synced and failed-sync
 * callbacks all end in loadCollection. The location dialog and the permission flow gate
 * callAsyncTask, which starts the server check, prepares the image folder and posts the delayed
 * navigation on the shared handler that onDestroy clears.
 */
package com.tornedex.test.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tornedex.test.DataUpdateService;
import com.tornedex.test.R;
import com.tornedex.test.WWIIApplication;
import com.craftar.CraftARError;
import com.craftar.CraftAROnDeviceCollection;
import com.craftar.CraftAROnDeviceCollectionManager;
import com.craftar.CraftAROnDeviceIR;
import com.craftar.CraftARSDK;
import com.craftar.SetOnDeviceCollectionListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.lorrerio.helper.AppTypeController;
import com.lorrerio.helper.Constants;
import com.lorrerio.helper.NetworkStateDetector;
import com.lorrerio.helper.SessionManager;
import com.lorrerio.helper.Utils;
import com.lorrerio.helper.networkstate.CheckServerAvailable;
import com.lorrerio.labs.locationar.service.LocationService;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * Registers itself as the listener for the SDK's add, sync and set-collection callbacks, so all
 * those results land in the methods and progress dialogs of this activity.
 */
public class SplashScreenActivity extends Activity implements SetOnDeviceCollectionListener, CraftAROnDeviceCollectionManager.AddCollectionListener, CraftAROnDeviceCollectionManager.SyncCollectionListener {
    private static final String TAG = SplashScreenActivity.class.getSimpleName();
    /**
     * Milliseconds between posting the navigation runnable in createFolder and opening the next
     * screen.
     */
    private static int delayInOpeningHomeActivity = 3000;
    private CraftAROnDeviceIR mCraftAROnDeviceIR;
    private ProgressDialog addCollectionDialog;
    private ProgressDialog syncCollectionDialog;
    private ProgressDialog setCollectionDialog;
    /**
     * AnimationTimer.onFinish shows startingScreens[timerCounter + 1] and then increments this, so
     * it trails the visible frame by one.
     */
    private int timerCounter = 0;
    /**
     * Frame drawable ids for the splash animation; when the app-type flag is set only slot 0 is
     * filled and the other fifteen stay 0.
     */
    private final int[] startingScreens = new int[16];
    private RelativeLayout splashScreenContainerLayout;
    /**
     * Dialog returned by the location check; when it is non-null, the permission flow waits until
     * it is dismissed.
     */
    private AlertDialog dialog;
    private FirebaseAnalytics mFirebaseAnalytics;
    private boolean isOnCreateCalled = false;
    /**
     * Created with the activity, so it posts to the main thread; createFolder schedules navigation
     * on it and onDestroy clears it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The launch timestamp is taken before super.onCreate, so the trace includes the
        // superclass work.
        AppStartTrace.setLauncherActivityOnCreateTime("com.tornedex.test.activities.SplashScreenActivity");
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_screen);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setUserProperty("App_Language", Locale.getDefault().getDisplayLanguage());
        Utils.getInstance().createSharedPreferences(this);
        // The show-popup preference is forced to true on every launch of this screen.
        Utils.getInstance().setBooleanPreference(Utils.getInstance().getShowPopupMessagePrefs(), true);
        dialog = Utils.getInstance().isLocationEnabled(this);
        // The permission check, and with it the server check, folder setup and delayed navigation,
        // starts only after the location dialog closes, so the next screen is not scheduled while
        // that dialog is up.
        if (dialog != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isStoragePermissionGranted();
                }
            });
        }
        else {
            isStoragePermissionGranted();
        }
        // Runs at once, independent of the dialog, so collection setup and the splash animation
        // proceed while the dialog is shown.
        onCreateCode();
    }

    /**
     * Called by the SDK while a collection is set; the value is multiplied by 100 to fit the
     * dialog max of 100, and the int cast truncates, so 0.427 shows as 42.
     */
    public void setCollectionProgress(double percentage) {
        if (setCollectionDialog != null && setCollectionDialog.isShowing()) {
            setCollectionDialog.setProgress((int) (percentage * 100));
        }
    }

    /**
     * Dismisses the load dialog whether or not errors were reported; the error list is not
     * inspected.
     */
    public void collectionReady(List<CraftARError> errors) {
        if (setCollectionDialog != null && setCollectionDialog.isShowing()) {
            setCollectionDialog.dismiss();
        }
    }

    /**
     * The dialog is dismissed before logging, so a failure never leaves it on screen.
     */
    public void setCollectionFailed(CraftARError error) {
        if (setCollectionDialog != null && setCollectionDialog.isShowing()) {
            setCollectionDialog.dismiss();
        }
        Utils.getInstance().showLog("SetCollectionFailed (" + error.getErrorCode() + "):" + error.getErrorMessage());

    }

    /**
     * Both keys carry the language_type_api_key suffix, so each language keeps its own trivia and
     * hotspot versions; the result is true only when both stored values are non-null.
     */
    private boolean checkBothVersionIsPresentOrNot() {
        SessionManager sessionManager = new SessionManager(getApplicationContext());
        return sessionManager.getData("VERSION_NUMBER_TRIVIA" + getResources().getString(R.string.language_type_api_key)) != null &&
                sessionManager.getData("VERSION_NUMBER_HOTSPOT" + getResources().getString(R.string.language_type_api_key)) != null;
    }

    private void setHotspotVersionNumber(String versionNumber) {
        SessionManager sessionManager = new SessionManager(getApplicationContext());
        sessionManager.putData("VERSION_NUMBER_HOTSPOT" + getResources().getString(R.string.language_type_api_key), versionNumber);
    }

    /**
     * Writes under the same key pattern that checkBothVersionIsPresentOrNot reads.
     */
    private void setTriviaVersionNumber(String versionNumber) {
        SessionManager sessionManager = new SessionManager(getApplicationContext());
        sessionManager.putData("VERSION_NUMBER_TRIVIA" + getResources().getString(R.string.language_type_api_key), versionNumber);
    }

    ///
    /// AddCollectionListener methods
    ///
    public void collectionAdded(CraftAROnDeviceCollection collection) {
        // Runs after the bundled zip has been added; the collection still has to be set on the
        // recognizer, which reports through the set-collection callbacks.
        if (addCollectionDialog != null && addCollectionDialog.isShowing()) {
            addCollectionDialog.dismiss();
        }
        //Load the collection.
        loadCollection(collection);
    }

    public void addCollectionFailed(CraftARError error) {
        Utils.getInstance().showLog("AddCollectionFailed(" + error.getErrorCode() + "):" + error.getErrorMessage());
        if (addCollectionDialog != null && addCollectionDialog.isShowing()) {
            addCollectionDialog.dismiss();
        }

        switch (error.getErrorCode()) {
            default:
                break;
        }
    }

    /**
     * Same scaling as setCollectionProgress: 0.5 becomes 50 on the 0–100 bar.
     */
    public void addCollectionProgress(float percentage) {
        if (addCollectionDialog != null && addCollectionDialog.isShowing()) {
            addCollectionDialog.setProgress((int) (percentage * 100));
        }
    }

    /**
     * Loads a collection to the sdk.
     */
    private void loadCollection(CraftAROnDeviceCollection collection) {
        // Hands the collection to the recognizer with this activity as listener, so
        // setCollectionProgress, collectionReady or setCollectionFailed follow; mCraftAROnDeviceIR
        // must already be assigned in onCreateCode.
        mCraftAROnDeviceIR.setCollection(collection, this);
    }

    public void syncSuccessful(CraftAROnDeviceCollection collection) {
        if (syncCollectionDialog != null && syncCollectionDialog.isShowing()) {
            syncCollectionDialog.dismiss();
        }
        loadCollection(collection);
    }

    /**
     * Only logs: the sync dialog is not dismissed here and loadCollection is not called. For
     * example, 3 failures out of 40 items logs "3 of the 40 items could not be synchronized".
     */
    public void syncFinishedWithErrors(CraftAROnDeviceCollection collection, int totalItems, int failedItems) {
        String msg = "Sync Finished but  " + failedItems + " of the " + totalItems + " items could not be synchronized";
        Utils.getInstance().showLog(msg);
    }

    /**
     * Updates the sync dialog only if showSyncDialog has created it and it is still showing.
     */
    public void syncProgress(CraftAROnDeviceCollection collection, float progress) {
        if (syncCollectionDialog != null && syncCollectionDialog.isShowing()) {
            syncCollectionDialog.setProgress((int) (progress * 100));
        }
    }

    public void syncFailed(CraftAROnDeviceCollection collection, CraftARError error) {
        String msg = "Sync failed for collection " + collection.getName();
        Utils.getInstance().showLog(msg + ":" + error.getErrorMessage());
        if (syncCollectionDialog != null && syncCollectionDialog.isShowing()) {
            syncCollectionDialog.dismiss();
        }
        //The collection is loaded even if the sync failed,
        //since a collection may already be present on the device.
        loadCollection(collection);
    }

    /**
     * Shows a progress dialog while the collection is being downloaded.
     */
    public void showAddCollectionWithTokenDialog() {
        // Replaces any earlier reference; the add callbacks update and dismiss whichever dialog
        // this field holds at that moment.
        addCollectionDialog = new ProgressDialog(this);

        addCollectionDialog.setTitle("Downloading bundle...");
        addCollectionDialog.setMessage("Add collection in progress ...");
        addCollectionDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        addCollectionDialog.setProgress(0);
        // A max of 100 matches the ×100 scaling in addCollectionProgress.
        addCollectionDialog.setMax(100);
        addCollectionDialog.show();
    }

    public void showSyncDialog() {
        // Pairs with syncProgress, syncSuccessful and syncFailed, which scale to and dismiss this
        // dialog.
        syncCollectionDialog = new ProgressDialog(this);
        syncCollectionDialog.setTitle("Syncing");
        syncCollectionDialog.setMessage("Sync in progress ...");
        syncCollectionDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        syncCollectionDialog.setProgress(0);
        syncCollectionDialog.setMax(100);
        syncCollectionDialog.show();
    }

    /**
     * Shows a progress dialog while the collection is being loaded
     */
    public void showSetCollectionDialog() {
        // Pairs with the set-collection callbacks, which scale progress to this max of 100 and
        // dismiss it.
        setCollectionDialog = new ProgressDialog(this);
        setCollectionDialog.setTitle("Loading collection...");
        setCollectionDialog.setMessage("Loading collection in progress ...");
        setCollectionDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setCollectionDialog.setProgress(0);
        setCollectionDialog.setMax(100);
        setCollectionDialog.show();
    }

    /**
     * Chooses content by app type, shows the first frame, then adds or syncs the recognition
     * collection, opens the database and seeds version numbers before an optional data update.
     */
    private void onCreateCode(){
        final String collectionZipName;
        final String collectionId;
        final String versionNumber;
        splashScreenContainerLayout = (RelativeLayout) findViewById(R.id.splash_screen);

        // The flag selects one of two content sets, each with its own frames, collection zip,
        // collection id and per-language version table.
        if (new AppTypeController().isAppTypeFlag()) {
            startingScreens[0] = R.drawable.startscreen_13;
            collectionZipName = "com.tornedex.test4.zip";
            collectionId = "5b7acab8df6f48d7";
            versionNumber = Constants.koreanVersionBasedOnLanguageType.get(getResources().getString(R.string.language_type_api_key));
        } else {
            // Showing animation
            startingScreens[0] = R.drawable.start_screen_1;
            startingScreens[1] = R.drawable.start_screen_2;
            startingScreens[2] = R.drawable.start_screen_3;
            startingScreens[3] = R.drawable.start_screen_4;
            startingScreens[4] = R.drawable.start_screen_5;
            startingScreens[5] = R.drawable.start_screen_6;
            startingScreens[6] = R.drawable.start_screen_7;
            startingScreens[7] = R.drawable.start_screen_8;
            startingScreens[8] = R.drawable.start_screen_9;
            startingScreens[9] = R.drawable.start_screen_10;
            startingScreens[10] = R.drawable.start_screen_11;
            startingScreens[11] = R.drawable.start_screen_12;
            startingScreens[12] = R.drawable.start_screen_13;
            startingScreens[13] = R.drawable.start_screen_14;
            startingScreens[14] = R.drawable.start_screen_15;
            startingScreens[15] = R.drawable.start_screen_16;
            collectionZipName = "com.tornedex.test.zip";
            collectionId = "3e219504521c4273";
            versionNumber = Constants.worldWarVersionBasedOnLanguageType.get(getResources().getString(R.string.language_type_api_key));

            // The first frame change comes after 60 ms; each later timer is chained from onFinish.
            AnimationTimer frameTimer = new AnimationTimer(60, 60);
            frameTimer.start();
        }

        //Show the first start-up screen
        splashScreenContainerLayout.setBackgroundResource(startingScreens[0]);

        // Inject application's context that will be used by the SDK services
        CraftARSDK.Instance().init(getApplicationContext());

        // Gets an instance of the local collection manager
        CraftAROnDeviceCollectionManager collectionManager = CraftAROnDeviceCollectionManager.Instance();

        // Get CraftAROnDeviceIR instance to manage target image recognition
        mCraftAROnDeviceIR = CraftAROnDeviceIR.Instance();

        // Load the collection.
        CraftAROnDeviceCollection raidCollection = collectionManager.get(collectionId);
        //Add default collection to collection manager if it is not already present
        if (raidCollection == null) {
            // The zip named above is added through the collection manager, and collectionAdded or
            // addCollectionFailed reports the result; an existing collection syncs instead and
            // reports through the sync callbacks.
            collectionManager.addCollection(collectionZipName, this);
        } else {
            //Sync the collection to make sure we update the collection with the latest changes
            raidCollection.sync(this);
        }

        // Initiate database communication so it opens if neccessary when app is launching
         ((WWIIApplication) getApplicationContext()).getDatabaseHandlerObj();

        // Checking whether both the versions are present or not, if a version is not present it sets the version number;
        // when both are present and the device is online, the data update service is started

        if (!checkBothVersionIsPresentOrNot()) {
            // Both versions are written together when either is missing, so a pair with only one
            // stored value is reset to the version chosen above.
            setTriviaVersionNumber(versionNumber);
            setHotspotVersionNumber(versionNumber);
        }

        // The presence check runs again after the writes instead of reusing the first result, so a
        // first launch that has just stored both values can start DataUpdateService in the same
        // run when online.
        if (checkBothVersionIsPresentOrNot() && new NetworkStateDetector(getApplicationContext()).isConnectedToInternet()) {
            startService(new Intent(getBaseContext(), DataUpdateService.class));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After zeroing, any animation timer still pending sets background resource 0, which
        // Android treats as removing the background.
        for (int i = 0; i < startingScreens.length; i++) {
            startingScreens[i] = 0;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every callback and message queued on this handler, including the
        // delayed navigation.
        handler.removeCallbacksAndMessages(null);
        // Any exception from unbinding the root view's drawables is printed rather than thrown, so
        // destruction still completes.
        try {
            View rootObj = findViewById(R.id.linear_root);
            Utils.getInstance().unbindDrawables(rootObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //class for timer-- for 2D Animation launch screen
    public class AnimationTimer extends CountDownTimer {
        /**
         * Each timer gets the same duration and interval, so it finishes after one interval; all
         * the work happens in onFinish.
         */
        public AnimationTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // With timerCounter 0 this shows frame 1 and chains a 65 ms timer. At 14 it shows
            // frame 15, the last slot, and chains none, so frames 1–15 appear at 60 ms and then
            // every 65 ms, the last at about 970 ms.
            splashScreenContainerLayout.setBackgroundResource(startingScreens[timerCounter + 1]);
            if (timerCounter < 14) {
                new AnimationTimer(65, 65).start();
            }
            timerCounter++;
        }
    }

    /**
     * Returns nothing. When storage is already granted, or below API 23, it starts the work at
     * once; otherwise it asks for four permissions under request code 1 and continues in
     * onRequestPermissionsResult.
     */
    private void isStoragePermissionGranted() {
        // Below API 23 permissions are granted at install time, so no runtime request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                callAsyncTask();
                startLocationServices();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.
                        permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CAMERA}, 1);
            }
        } else {

            startLocationServices();
            callAsyncTask();
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case 1:
                // Only the first result, for storage, is checked; the answers for location and
                // camera do not affect which branch runs.
                if (grantResults.length > 0
                        && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    callAsyncTask();
                    startLocationServices();
                } else {
                    // Navigation is scheduled only from callAsyncTask, so it still runs after this
                    // toast, as it does below API 23.
                    Toast.makeText(this, "The app was not allowed to write to your storage. Hence, it cannot function" +
                            " properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                    // Location services are not started on this path.
                    callAsyncTask();
                }

                break;
        }

    }

    private void startLocationServices() {
        Intent intent = new Intent(this, LocationService.class);
        startService(intent);


    }

    private String getHotspotVersionNumber() {
        SessionManager sessionManager = new SessionManager(getApplicationContext());
        return sessionManager.getData("VERSION_NUMBER_HOTSPOT" + getResources().getString(R.string.language_type_api_key));
    }

    private void callAsyncTask() {

        // The server check is started first; createFolder then schedules the navigation.
        CheckServerAvailable checkServer = new CheckServerAvailable(this, Constants.LOCAL_IP);
        checkServer.execute();

        createFolder(); //Image resource file for timeline images
    }

    private void createFolder() {
        // The folder is at the root of external storage; its path is stored under
        // IMAGE_FOLDER_PATH before the existence check, so the stored path does not prove the
        // folder exists.
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/BDK_IMAGE_RESOURCE");//Image resource folder

        SessionManager sessionManager = new SessionManager(getApplicationContext());
        sessionManager.putData("IMAGE_FOLDER_PATH", folder.getAbsolutePath());//Storing path to access globally

        if (!folder.exists()) {
            folder.mkdir();
        }
        // After the delay this activity calls finish(), so the splash screen is removed from the
        // back stack whichever screen opens next. A splash closed before then drops it in onDestroy.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The expected count comes from the videos_count preference, and the actual count
                // from the files in the app's storage path.
                int expectedVideosCount = Utils.getInstance().getIntPreference("videos_count");
                int actualVideosCount = Utils.getInstance().getFileCount(Utils.getInstance().getStoragePath(SplashScreenActivity.this));
                // A positive stored count is reset to 0; for example, 5 becomes 0, the test below
                // fails and VideoPlayerActivity opens. IntroActivity is chosen only for a negative
                // stored value that is no larger than the file count.
                if (expectedVideosCount > 0) {
                    expectedVideosCount = 0;
                }
                if (expectedVideosCount != 0 && expectedVideosCount <= actualVideosCount) {
                    Intent intent = new Intent(SplashScreenActivity.this, IntroActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SplashScreenActivity.this, VideoPlayerActivity.class);
                    // Opens the intro video with ShowDashboard set to true; VideoPlayerActivity
                    // reads these extras.
                    intent.putExtra("VideoFileName", "Intro Video");
                    intent.putExtra("SourceFlag", "0");
                    intent.putExtra("ShowDashboard", true);
                    startActivity(intent);
                    finish();
                }
            }
        }, delayInOpeningHomeActivity);

    }

    @Override
    protected void onResume() {
        // The resume timestamp is recorded before super.onResume, as in onCreate.
        AppStartTrace.setLauncherActivityOnResumeTime("com.tornedex.test.activities.SplashScreenActivity");
        super.onResume();

    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.tornedex.test.activities.SplashScreenActivity");
        super.onStart();
    }
}
