/*
 * Reads and writes string settings in one private SharedPreferences file; reading a missing key
 * returns the caller's default.
 */
package com.braviza.haifit.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small app settings (e.g. "MUSIC_DEFAULT": package of the player the watch controls).
 */
public class PrefUtil {

    private static final String PREF_NAME = "haifit_pref";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringValue(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void setStringValue(Context context, String key, String value) {
        // apply writes to disk in the background, but the next read already sees the new value in
        // memory.
        getPreferences(context).edit().putString(key, value).apply();
    }
}
