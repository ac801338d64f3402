/*
 * STAND-IN for the ad SDK's report server, which can't be had here: an event report is only logged.
 */
package com.zendanex.adsdk.report;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * The SDK's event report: logged.
 */
public final class EventReporter {

    public static void report(Context context, String category, String action, String label, String value,
                              Map<String, String> extras) {
        Log.i("EventReporter", category + "/" + action + "/" + label + "/" + value + " " + extras);
    }
}
