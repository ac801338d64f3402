package com.sydelia.wifix.util;

import android.util.Log;

/**
 * The app's logging gate: every level goes to logcat under one tag while logging is enabled;
 * WifixApplication turns it off.
 */
public class AppLog {
    private static final String TAG = "WifiX";
    private static volatile boolean enabled = true;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void log(String msg) {
        if (enabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void trace(String msg) {
        if (enabled) {
            Log.v(TAG, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        if (enabled) {
            Log.i(TAG, String.valueOf(msg));
        }
    }
}
