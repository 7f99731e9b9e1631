/*
 * Central helper, used across the app as a single instance. It opens the "app_preferences" file
 * lazily, falling back to the application instance when no caller has run createSharedPreferences
 * yet, and offers typed get and set calls for boolean and int values. The other members manage the
 * video download folder and check whether a video exists and is complete. They also change the
 * media volume, show toasts and dialogs, log to Logcat and Firebase Analytics, stop
 * LocationService and detach views on teardown.
 */
package com.lorrerio.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorrerio.helper.networkstate.StateConstants;
import com.lorrerio.labs.locationar.service.LocationService;
import com.tornedex.test.WWIIApplication;
import com.tornedex.test.api.ApiConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * App-wide helpers: preferences, the video folder, volume, messages, logging and analytics.
 */
public class Utils {
    private static final String TAG = "Utils";
    private static final String PREFS_NAME = "app_preferences";
    private static final String SHOW_POPUP_MESSAGE = "show_popup_message";
    /**
     * Created on the first getInstance call and kept for the life of the process, so the
     * preferences field is shared by every caller.
     */
    private static Utils instance;
    private SharedPreferences sharedPreferences;

    private Utils() {
    }

    public static Utils getInstance() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    /**
     * Calling this again just fetches the same preferences file again, so it is harmless to call
     * it more than once.
     */
    public void createSharedPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // Services and a restored IntroActivity can get here before SplashScreenActivity has run.
    private SharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            createSharedPreferences(WWIIApplication.getInstance());
        }
        return sharedPreferences;
    }

    /**
     * Key of the flag that lets AutoScanActivity show its popup message.
     */
    public String getShowPopupMessagePrefs() {
        return SHOW_POPUP_MESSAGE;
    }

    public boolean getBooleanPreference(String key) {
        // A missing key reads as false, so a flag that was never written behaves as off.
        return getSharedPreferences().getBoolean(key, false);
    }

    public void setBooleanPreference(String key, boolean value) {
        // apply queues the disk write, and the new value can be read at once.
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public int getIntPreference(String key) {
        // A missing key reads as 0.
        return getSharedPreferences().getInt(key, 0);
    }

    public void setIntPreference(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    /**
     * The ".bdkvideos" folder in the external files dir, where VideoDownloaderService stores the
     * videos, ending with "/". The folder is created here, since the service writes into it.
     */
    public String getStoragePath(Context context) {
        File folder = new File(context.getExternalFilesDir(null), ApiConstants.BDKVIDEOS);
        // The result of mkdirs is not checked, and it returns false in the normal case where the
        // folder already exists.
        folder.mkdirs();
        // The trailing separator lets callers append a file name directly, as checkIfVideoExsists
        // does with folder path + key + ".mp4".
        return folder.getAbsolutePath() + File.separator;
    }

    /**
     * Number of entries in the folder, 0 if it does not exist.
     */
    public int getFileCount(String path) {
        // listFiles returns null for a missing path or a non-directory, which maps to 0, and
        // subfolders count as entries too.
        File[] files = new File(path).listFiles();
        return files == null ? 0 : files.length;
    }

    public boolean checkIfVideoExsists(String videoKey, Context context) {
        // Only existence is checked, so a file still being written also counts, and
        // checkIfFileFullyDownloaded tells the two cases apart.
        return new File(getStoragePath(context) + videoKey + ".mp4").exists();
    }

    /**
     * True unless the video is still being downloaded: either VideoDownloaderService has announced
     * the file in this run, or DownloadManager has no pending, running or paused download for it.
     */
    public boolean checkIfFileFullyDownloaded(String videoKey, Context context) {
        // The queue is searched for the name with the .mp4 suffix, and a match returns at once
        // without querying DownloadManager.
        if (Constants.listDownloadQue.contains(videoKey + ".mp4")) {
            return true;
        }
        String path = getStoragePath(context) + videoKey + ".mp4";
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The status flags are ORed together, so a single query returns every download that has
        // neither finished nor failed.
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterByStatus(
                DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_PAUSED));
        boolean downloading = false;
        // The loop stops at the first match. COLUMN_LOCAL_URI holds a file URI, so its path part
        // is compared with the expected absolute path, and a row whose URI is still null never
        // matches.
        while (!downloading && cursor.moveToNext()) {
            String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            downloading = localUri != null && path.equals(Uri.parse(localUri).getPath());
        }
        cursor.close();
        // With no unfinished downloads at all, the result is true even if the file does not exist.
        return !downloading;
    }

    // Each call moves the media volume one step.
    public void increaseVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A flags value of 0 changes the volume without showing the system volume UI.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
    }

    public void decreaseVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
    }

    public void showNoInternetConnection(Context context) {
        // The toast shows StateConstants.NETWORK_ERROR for the long duration, and it must be
        // called from a thread that has a Looper.
        Toast.makeText(context, StateConstants.NETWORK_ERROR, Toast.LENGTH_LONG).show();
    }

    public void showLog(String message) {
        Log.d(TAG, message);
    }

    /**
     * Logs the analytics event "name" with the value as its item_name parameter.
     */
    public void logEvent(Context context, String name, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", value);
        // getInstance returns the app's shared analytics object, so calling this repeatedly does
        // not create new trackers.
        FirebaseAnalytics.getInstance(context).logEvent(name, bundle);
    }

    /**
     * When neither GPS nor network location is on, shows and returns a dialog whose button opens
     * the location settings. Returns null when location is on.
     */
    public AlertDialog isLocationEnabled(final Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Either provider being on is enough, so a device with network location only counts as
        // enabled.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return null;
        }
        // show returns the dialog it displays, so the caller can dismiss it later. Cancel has no
        // listener and only closes the dialog.
        return new AlertDialog.Builder(activity)
                .setMessage("Location services are turned off. Please turn them on to find the monuments around you.")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Builds, without showing, a dialog whose only button dismisses it.
     */
    public AlertDialog showAlertDialog(Context context, String title, String message, String button) {
        // Because the dialog is only created, the caller must call show on the result to display
        // it.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
    }

    public void stopLocationServices(Context context) {
        // stopService does nothing if the service is not running, and otherwise
        // LocationService.onDestroy removes its listeners.
        context.stopService(new Intent(context, LocationService.class));
    }

    /**
     * Detaches background drawables and removes child views, from the given view down, so a
     * destroyed screen's bitmaps can be freed. AdapterViews keep their children, since they do not
     * support removeAllViews.
     */
    public void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            // Clearing the callback breaks the link from the drawable back to its view.
            view.getBackground().setCallback(null);
        }
        // Children are unbound first and removed afterwards, so the whole tree below is visited
        // while it is still attached.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                unbindDrawables(viewGroup.getChildAt(i));
            }
            viewGroup.removeAllViews();
        }
    }

    /**
     * Reads an asset file as UTF-8 text. Returns null when it cannot be read.
     */
    public static String loadJSONFromAsset(Context context, String fileName) {
        try {
            // The bytes are collected first and decoded once at the end, so a multi-byte UTF-8
            // character split across two 4096-byte reads stays intact.
            InputStream input = context.getAssets().open(fileName);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = input.read(buffer)) != -1) {
                output.write(buffer, 0, length);
            }
            input.close();
            return output.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // A missing asset also ends here, so callers must handle null.
            return null;
        }
    }
}
