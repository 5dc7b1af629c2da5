/*
 * Wraps one private SharedPreferences file, named by NAME, behind a singleton that getInstance
 * rebuilds whenever the application context differs from the one it was made with. Getters return
 * a default when the key is missing; setters use apply, so later reads see the new value at once
 * while the disk write happens in the background.
 */
package com.base.pinealagland.util.file;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.pinealgland.AppApplication;

/**
 * The app's local preferences, one file for the whole app.
 */
public class SharePref {

    private static final String NAME = "com.base.pinealagland.util.file.SharePref";
    private static SharePref instance;
    private final Context context;
    private final SharedPreferences preferences;

    private SharePref(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharePref getInstance() {
        // A new application (a restart) gets preferences of its own context.
        if (instance == null || instance.context != AppApplication.getAppContext()) {
            instance = new SharePref(AppApplication.getAppContext());
        }
        return instance;
    }

    public long getLong(String key) {
        // Missing keys read as 0, so a stored 0 cannot be told apart from an absent key.
        return preferences.getLong(key, 0);
    }

    public void setLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // Missing keys read as the empty string.
        return getString(key, "");
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
