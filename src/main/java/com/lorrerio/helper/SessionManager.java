/*
 * Stores string key-value pairs in a private preferences file named "session", so they survive app
 * restarts. Values are read and written one key at a time, and clearAllData wipes the whole file.
 */
package com.lorrerio.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept across launches: data versions, the image folder path and similar.
 */
public class SessionManager {
    /**
     * This file is separate from the "app_preferences" file used by Utils, so clearAllData here
     * leaves those flags untouched.
     */
    private static final String PREFS_NAME = "session";
    private final SharedPreferences sharedPreferences;

    public SessionManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public String getData(String key) {
        return sharedPreferences.getString(key, null);
    }

    public void putData(String key, String value) {
        // apply writes to disk in the background, but getData sees the new value at once.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void clearAllData() {
        sharedPreferences.edit().clear().apply();
    }
}
