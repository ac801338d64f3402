/*
 * Forwards app analytics through one lazily created instance to four tracker singletons. init sets
 * up Firebase, Google Analytics, Umeng and the event log once, passing each the application
 * object. onResume and onPause pass the same activity to Umeng and the event log as its resume and
 * pause. Every event method only picks fixed category and action strings and passes its own
 * arguments through as label or value; no state is kept here beyond the initialized flag.
 */
package com.sydelia.wifix.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.sydelia.wifix.WifixApplication;

/**
 * The one route from the app to its four trackers: plain and parameter events go to Firebase and
 * the event log, session hooks to Umeng and the event log, and the behaviour, timing and query
 * events to Google Analytics under the category their name says.
 */
public class StatsTracker {
    /**
     * getInstance checks for null once without the class lock and again inside it before creating
     * the instance.
     */
    private static StatsTracker instance;
    /**
     * Set only at the end of init, after every tracker call has returned. If one of them throws,
     * the flag stays false and the next init starts over from the first tracker.
     */
    private boolean initialized;

    private StatsTracker() {
    }

    public static StatsTracker getInstance() {
        if (instance == null) {
            synchronized (StatsTracker.class) {
                if (instance == null)
                    instance = new StatsTracker();
            }
        }
        return instance;
    }

    /** Called by the application and again by the splash screen; only the first call sets the trackers up. */
    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        // The application context must be a WifixApplication. Any other application class makes
        // the cast throw ClassCastException before any tracker is touched.
        WifixApplication app = (WifixApplication) context.getApplicationContext();
        FirebaseTracker.getInstance().init(app);
        GoogleAnalyticsTracker.getInstance().init(app);
        UmengTracker.getInstance().init(app);
        EventLogger.getInstance().onAppCreated(app);
        initialized = true;
    }

    public void start() {
        // Only Google Analytics hears about start: one app execution named "START" with value 1.
        GoogleAnalyticsTracker.getInstance().sendAppExecution("START", 1);
    }

    /**
     * The event log records a resume as the activity being started and a pause as it being
     * stopped.
     */
    public void onResume(Activity activity) {
        UmengTracker.getInstance().onActivityResume(activity);
        EventLogger.getInstance().onActivityStarted(activity);
    }

    public void onPause(Activity activity) {
        UmengTracker.getInstance().onActivityPause(activity);
        EventLogger.getInstance().onActivityStopped(activity);
    }

    public void trackEvent(String name) {
        FirebaseTracker.getInstance().logEvent(name);
        EventLogger.getInstance().logEvent(name);
    }

    /**
     * The single value goes under the fixed parameter name "value" for both Firebase and the event
     * log. For example, trackEvent("scan", "3") logs event scan with value=3.
     */
    public void trackEvent(String name, String value) {
        FirebaseTracker.getInstance().logEventWithParam(name, "value", value);
        EventLogger.getInstance().logEventWithParam(name, "value", value);
    }

    /** A null bundle is sent as the plain event. */
    public void trackEventWithParams(String name, Bundle params) {
        // A null bundle falls back to the one-argument trackEvent, so both trackers still get the
        // event. An empty but non-null bundle is sent as a bundle.
        if (params == null) {
            trackEvent(name);
            return;
        }
        FirebaseTracker.getInstance().logEventWithBundle(name, params);
        EventLogger.getInstance().logEventWithBundle(name, params);
    }

    /**
     * Both query timings send ms with the same "QUERY" argument; only the first argument tells the
     * first query apart from later ones.
     */
    public void trackQueryTime(long ms) {
        GoogleAnalyticsTracker.getInstance().sendAppExecutionTiming("QUERY_TIME", "QUERY", ms);
    }

    public void trackFirstQueryTime(long ms) {
        GoogleAnalyticsTracker.getInstance().sendAppExecutionTiming("FIRST_QUERY_TIME", "QUERY", ms);
    }

    /**
     * The count goes as the numeric value and the label as text under LJ_APPLICATION_EXECUTION.
     * For example, trackQueryResult(12, "ok") sends action QUERY_RESULT, label ok, value 12.
     */
    public void trackQueryResult(int count, String label) {
        GoogleAnalyticsTracker.getInstance().sendEventWithLabelValue("LJ_APPLICATION_EXECUTION", "QUERY_RESULT", label, count);
    }

    public void trackFirstQueryResult(int count, String label) {
        GoogleAnalyticsTracker.getInstance().sendEventWithLabelValue("LJ_APPLICATION_EXECUTION", "FIRST_QUERY_RESULT", label, count);
    }

    /**
     * Error events carry only the tag as label, with no numeric value.
     */
    public void trackQueryError(String tag) {
        GoogleAnalyticsTracker.getInstance().sendEventWithLabel("LJ_APPLICATION_EXECUTION", "QUERY_ERROR", tag);
    }

    public void trackFirstQueryError(String tag) {
        GoogleAnalyticsTracker.getInstance().sendEventWithLabel("LJ_APPLICATION_EXECUTION", "FIRST_QUERY_ERROR", tag);
    }

    /**
     * Uses the same app-execution call as start, with the scan count as its value.
     */
    public void trackScanCount(int count) {
        GoogleAnalyticsTracker.getInstance().sendAppExecution("SCAN_COUNT", count);
    }

    /**
     * The group is sent as an event labelled with its name on every call; nothing is stored here.
     */
    public void setTestGroup(String group) {
        GoogleAnalyticsTracker.getInstance().sendEventWithLabel("LJ_APPLICATION_EXECUTION", "TEST_GROUP", group);
    }

    /**
     * Connect-click events carry the SSID as label and the signal as value. The four click methods
     * differ only in their action name.
     */
    public void trackConnectClick(String ssid, int signal) {
        GoogleAnalyticsTracker.getInstance().sendEventWithLabelValue("LJ_USER_CONNECT_BEHAVIOR", "CONNECT_CLICK", ssid, signal);
    }

    public void trackConnectMenuClick(String ssid, int signal) {
        GoogleAnalyticsTracker.getInstance().sendEventWithLabelValue("LJ_USER_CONNECT_BEHAVIOR", "CONNECT_MENU_CLICK", ssid, signal);
    }

    public void trackOption110Click(String ssid, int signal) {
        GoogleAnalyticsTracker.getInstance().sendEventWithLabelValue("LJ_USER_CONNECT_BEHAVIOR", "OPTION_110_CLICK", ssid, signal);
    }

    public void trackOption112Click(String ssid, int signal) {
        GoogleAnalyticsTracker.getInstance().sendEventWithLabelValue("LJ_USER_CONNECT_BEHAVIOR", "OPTION_112_CLICK", ssid, signal);
    }

    /**
     * These connect events send only an action name, with no label or value.
     */
    public void trackConnectCancel() {
        GoogleAnalyticsTracker.getInstance().sendConnectBehavior("CONNECT_CANCEL");
    }

    public void trackConnectDialogConfirm() {
        GoogleAnalyticsTracker.getInstance().sendConnectBehavior("CONNECT_DIALOG_CONFIRM");
    }

    public void trackCellularPrompt() {
        GoogleAnalyticsTracker.getInstance().sendConnectBehavior("CELLULAR_PROMPT");
    }

    /**
     * The state string goes through unchanged, while setFreeEnabled below turns its boolean into
     * "ON" or "OFF".
     */
    public void trackApSwitch(String state) {
        GoogleAnalyticsTracker.getInstance().sendSwitchBehavior("AP_SWITCH", state);
    }

    public void setFreeEnabled(boolean enabled) {
        GoogleAnalyticsTracker.getInstance().sendSwitchBehavior("FREE_WIFI", enabled ? "ON" : "OFF");
    }

    public void trackTopic(String topic) {
        GoogleAnalyticsTracker.getInstance().sendOtherBehavior("NEWS_TOPIC", topic);
    }

    /**
     * Events with nothing to add pass null as the label to sendOtherBehavior.
     */
    public void trackNewsOpened() {
        GoogleAnalyticsTracker.getInstance().sendOtherBehavior("NEWS_OPENED", null);
    }

    public void trackAdClick() {
        GoogleAnalyticsTracker.getInstance().sendOtherBehavior("AD_CLICK", null);
    }

    public void trackAboutClick() {
        GoogleAnalyticsTracker.getInstance().sendOtherBehavior("ABOUT_CLICK", null);
    }

    public void logOpenSettings() {
        GoogleAnalyticsTracker.getInstance().sendOtherBehavior("OPEN_SETTINGS", null);
    }

    public void logCheckUpdate() {
        GoogleAnalyticsTracker.getInstance().sendOtherBehavior("CHECK_UPDATE", null);
    }

    public void trackHelpClick() {
        GoogleAnalyticsTracker.getInstance().sendOtherBehavior("HELP_CLICK", null);
    }

    public void trackHelpAction(String action) {
        GoogleAnalyticsTracker.getInstance().sendOtherBehavior("HELP_ACTION", action);
    }

    public void trackFeedbackClick() {
        GoogleAnalyticsTracker.getInstance().sendOtherBehavior("FEEDBACK_CLICK", null);
    }

    public void trackLanguageItemClick() {
        GoogleAnalyticsTracker.getInstance().sendOtherBehavior("LANGUAGE_ITEM_CLICK", null);
    }

    public void trackLanguageChange(String change) {
        GoogleAnalyticsTracker.getInstance().sendOtherBehavior("LANGUAGE_CHANGE", change);
    }

    public void trackPageTwoSelected() {
        GoogleAnalyticsTracker.getInstance().sendOtherBehavior("PAGE_TWO_SELECTED", null);
    }

    public void trackDialogDismiss() {
        GoogleAnalyticsTracker.getInstance().sendOtherBehavior("DIALOG_DISMISS", null);
    }
}
