/*
 * Reads strings from the app's default SharedPreferences and returns an empty string, instead of
 * null, when the key is absent.
 */
package com.global.watchvideo.dailyearn.newEarn;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsReader {
    private SharedPreferences prefRead;

    public PrefsReader(Context context) {
        prefRead = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String readString(String string) {
        return prefRead.getString(string, "");
    }
}
