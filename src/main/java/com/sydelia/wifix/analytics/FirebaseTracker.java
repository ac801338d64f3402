/*
 * Lazily created singleton that forwards named events to Firebase Analytics, with optional string
 * or int parameters, and traces each one through AppLog with a "firebase" prefix. init stores the
 * application context and obtains the FirebaseAnalytics instance. The log methods dereference that
 * instance, so init must run first.
 */
package com.sydelia.wifix.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sydelia.wifix.WifixApplication;
import com.sydelia.wifix.util.AppLog;

public class FirebaseTracker
{
    private static FirebaseTracker instance;
    private FirebaseAnalytics analytics;
    private Context context;

    private FirebaseTracker(){
    }

    public static FirebaseTracker getInstance(){
        if( instance == null){
            synchronized(FirebaseTracker.class){
                if(instance == null)
                    instance = new FirebaseTracker();
            }
        }
        return instance;
    }

    public void init(WifixApplication application){
        context = application;
        analytics = FirebaseAnalytics.getInstance(application);
    }

    public void logEvent(String eventName){
        AppLog.trace((new StringBuilder()).append("firebase ").append(eventName).toString());
        analytics.logEvent(eventName, new Bundle());
    }

    /**
     * Branches on key, not value: a non-null key builds a one-entry bundle even when value is
     * null. A null key sends the event with an empty bundle through logEvent, which traces the
     * name a second time.
     */
    public void logEventWithParam(String eventName, String key, String value){
        if(key != null){
            Bundle bundle = new Bundle();
            bundle.putString(key, value);
            logEventWithBundle(eventName, bundle);
        }else{
            AppLog.trace((new StringBuilder()).append("firebase ").append(eventName).toString());
            logEvent(eventName);
        }
    }

    public void logEventWithBundle(String eventName, Bundle bundle){
        AppLog.trace((new StringBuilder()).append( "firebase ").append(eventName).append(" ").append(bundle.toString()).toString());
        analytics.logEvent(eventName, bundle);
    }

    /**
     * Example: ("scan", "count", 3) traces "firebase scan count 3" and sends a bundle holding the
     * int 3 under "count".
     */
    public void logEventWithIntParam(String eventName, String key, int value){
        AppLog.trace((new StringBuilder()).append("firebase ").append(eventName).append(" ").append(key).append(" ").append(value).toString());
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        analytics.logEvent(eventName, bundle);
    }
}
