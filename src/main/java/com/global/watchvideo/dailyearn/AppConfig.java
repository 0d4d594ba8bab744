/*
 * Wraps the default shared preferences in typed getters that take a fallback and setters that
 * write with apply(). Every instance opens the same default store, so screens and tests that build
 * their own AppConfig all see the same values.
 */
package com.global.watchvideo.dailyearn;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's values (coins, profile, dates) in the default shared preferences, the same store
 * PrefsReader reads.
 */
public class AppConfig {
    private SharedPreferences preferences;

    public AppConfig(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    // A missing key returns an empty string, never null.
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes them to disk later, so a read
        // right after this call already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long def) {
        return preferences.getLong(key, def);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
