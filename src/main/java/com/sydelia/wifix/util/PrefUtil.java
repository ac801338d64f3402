/*
 * Static helpers store typed values in one private SharedPreferences file, and each getter falls
 * back to false, null, zero or the caller's default when a key is missing.
 */
package com.sydelia.wifix.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and flags, in one SharedPreferences file.
 */
public class PrefUtil {
    static final String PREFS = "wifix_prefs";

    static SharedPreferences prefs(Context context) {
        // Using the application context lets callers pass any Context and still reach the same
        // file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a following read
        // sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        // A missing key reads as 0L, the same as a stored zero.
        return prefs(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
