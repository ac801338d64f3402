/*
 * Static pass-through that forwards an event's category, action, label, value and extras unchanged
 * to the ad SDK's own EventReporter.
 */
package com.zalrara.pluto.nativead;

import android.content.Context;

import java.util.Map;

public final class EventReporter
{

    public static void reportEvent(Context context,String category,String action,String label,String value,Map<String, String> extras){
        com.zendanex.adsdk.report.EventReporter.report(context, category, action, label, value, extras);
    }
}
