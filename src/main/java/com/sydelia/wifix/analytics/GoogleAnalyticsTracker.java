/*
 * Wraps one Google Analytics Tracker in a lazily created singleton and sends event and timing hits
 * through it. init reads the tracking id from resources, sets the dispatch period and builds the
 * tracker; every send method dereferences that tracker, so init must run before any of them. Each
 * send method first traces its arguments through AppLog and then builds a hit with HitBuilders.
 * The behaviour helpers fix the category string and delegate to sendEvent, sendEventWithLabel,
 * sendEventWithValue or sendTiming.
 */
package com.sydelia.wifix.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.sydelia.wifix.R;
import com.sydelia.wifix.util.AppLog;

public class GoogleAnalyticsTracker
{
    private static GoogleAnalyticsTracker instance;
    private GoogleAnalytics analytics;
    private String trackingId;
    /**
     * Assigned only in init and null until then.
     */
    private Tracker tracker;

    private GoogleAnalyticsTracker(){
    }

    public static GoogleAnalyticsTracker getInstance(){
        if(instance == null){
            synchronized(GoogleAnalyticsTracker.class){
                if(instance == null)
                    instance = new GoogleAnalyticsTracker();
            }
        }
        return instance;
    }

    public void init(Context context){
        trackingId = context.getResources().getString(R.string.ga_tracker_id);
        AppLog.log((new StringBuilder()).append("trackId =").append(trackingId).toString());
        analytics = GoogleAnalytics.getInstance(context);
        // The local dispatch period is given in seconds, so queued hits are sent about every 2000
        // seconds.
        analytics.setLocalDispatchPeriod(2000);
        tracker = analytics.newTracker(trackingId);
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);
    }

    /**
     * Example: ("A", "B", "C", 3) traces "A B C 3" and sends one event hit with category, action,
     * label and value all set.
     */
    public void sendEventWithLabelValue(String category, String action, String label, int value){
        AppLog.trace((new StringBuilder()).append( category).append(" ").append(action).append(" ").append(label).append(" ").append(value).toString());
        tracker.send((new com.google.android.gms.analytics.HitBuilders.EventBuilder()).setCategory(category).setAction(action).setLabel(label).setValue(value).build());
    }

    /**
     * Sends a timing hit rather than an event; value goes straight to TimingBuilder.setValue.
     */
    public void sendTiming(String category, String variable, String label, long value) {
        AppLog.trace((new StringBuilder()).append( category).append(" ").append(variable).append(" ").append(label).append(" ").append(value).toString());
        tracker.send(new com.google.android.gms.analytics.HitBuilders.TimingBuilder()
                .setCategory(category)
                .setVariable(variable)
                .setLabel(label)
                .setValue(value)
                .build());
    }


    public void sendEventWithLabel(String category, String action, String label){
        AppLog.trace((new StringBuilder()).append( category).append(" ").append(action).append(" ").append(label).toString());
        tracker.send((new com.google.android.gms.analytics.HitBuilders.EventBuilder()).setCategory(category).setAction(action).setLabel(label).build());
    }

    public void sendEventWithValue(String category, String action, int value){
        AppLog.trace((new StringBuilder()).append(category).append(" ").append(action).append(" ").append(value).toString());
        tracker.send((new com.google.android.gms.analytics.HitBuilders.EventBuilder()).setCategory(category).setAction(action).setValue(value).build());
    }

    public void sendEvent(String category, String action){
        AppLog.trace((new StringBuilder()).append(category).append(" ").append(action).toString());
        tracker.send((new com.google.android.gms.analytics.HitBuilders.EventBuilder()).setCategory(category).setAction(action).build());
    }

    /**
     * Example: ("start", 1) sends an event with category LJ_APPLICATION_EXECUTION, action start
     * and value 1.
     */
    public void sendAppExecution(String action, int value){
        sendEventWithValue("LJ_APPLICATION_EXECUTION", action, value);
    }

    /**
     * Traces variable, label and value here, and sendTiming then traces them again with the
     * category in front, so each call writes two trace lines.
     */
    public void sendAppExecutionTiming(String variable, String label, long value) {
        AppLog.trace((new StringBuilder()).append(variable).append(" ").append(label).append(" ").append(value).toString());
        sendTiming("LJ_APPLICATION_EXECUTION", variable,label, value);
    }

    public void sendConnectBehavior(String action){
        sendEvent("LJ_USER_CONNECT_BEHAVIOR", action);
    }

    /**
     * A null label selects the label-less sendEvent; otherwise the label is attached. Example:
     * ("share", null) sends category LJ_USER_OTHER_BEHAVIOR and action share with no label.
     */
    public void sendOtherBehavior(String action, String label){
        if(label == null)
            sendEvent("LJ_USER_OTHER_BEHAVIOR", action);
        else
            sendEventWithLabel("LJ_USER_OTHER_BEHAVIOR", action, label);
    }

    /**
     * Same null-label rule as sendOtherBehavior, under category LJ_USER_SHARE_BEHAVIOR.
     */
    public void sendShareBehavior(String action, String label){
        if(label == null)
            sendEvent("LJ_USER_SHARE_BEHAVIOR", action);
        else
            sendEventWithLabel("LJ_USER_SHARE_BEHAVIOR", action, label);
    }

    /**
     * Same null-label rule as sendOtherBehavior, under category LJ_USER_SWITCH_BEHAVIOR.
     */
    public void sendSwitchBehavior(String action, String label){
        if(label == null)
            sendEvent("LJ_USER_SWITCH_BEHAVIOR",action);
        else
            sendEventWithLabel("LJ_USER_SWITCH_BEHAVIOR", action, label);
    }

    /**
     * With no null check, the label always goes through sendEventWithLabel, and it is traced
     * twice, first with an "ON" prefix.
     */
    public void sendInternetOn(String action, String label) {
        AppLog.trace( (new StringBuilder()).append("ON ").append(label).toString());
        sendEventWithLabel("LJ_INTERNET_ON", action, label);
    }

    /**
     * Mirrors sendInternetOn under LJ_INTERNET_OFF; the first argument becomes the event action.
     */
    public void sendInternetOff(String variable,  String label) {
        AppLog.trace( (new StringBuilder()).append("OFF ").append(label).toString());
        sendEventWithLabel("LJ_INTERNET_OFF", variable,label);
    }
}
