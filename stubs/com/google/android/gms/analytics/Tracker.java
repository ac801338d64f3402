/*
 * Stand-in for Google Analytics' Tracker (com.google.android.gms:play-services-analytics): send() only
 * records the hit in SENT and the log; nothing leaves the machine.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Tracker {

    /** Every hit sent by any tracker, with the tracking id under "tid". */
    public static final List<Map<String, String>> SENT =
            Collections.synchronizedList(new ArrayList<Map<String, String>>());

    final String trackingId;
    boolean exceptionReporting;
    boolean advertisingIdCollection;
    boolean autoActivityTracking;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableExceptionReporting(boolean enable) {
        this.exceptionReporting = enable;
    }

    public void enableAdvertisingIdCollection(boolean enable) {
        this.advertisingIdCollection = enable;
    }

    public void enableAutoActivityTracking(boolean enable) {
        this.autoActivityTracking = enable;
    }

    public void send(Map<String, String> hit) {
        hit.put("tid", trackingId);
        SENT.add(hit);
        Log.d("GoogleAnalytics", hit.toString());
    }
}
