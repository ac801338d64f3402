/*
 * Lazily created singleton whose event methods only write to AppLog.trace, sending nothing
 * elsewhere; the app-created and activity lifecycle hooks have empty bodies. The parameter, value
 * and bundle variants format the name and data into one trace string.
 */
package com.sydelia.wifix.analytics;

import android.app.Activity;
import android.os.Bundle;

import com.sydelia.wifix.WifixApplication;
import com.sydelia.wifix.util.AppLog;

public class EventLogger
{

    private static EventLogger instance;

    private EventLogger(){
    }

    public static EventLogger getInstance(){
        if(instance == null){
            synchronized(EventLogger.class){
                if(instance == null)
                    instance = new EventLogger();
            }
        }
        return instance;
    }

    public void onAppCreated(WifixApplication application){

    }

    public void onActivityStarted(Activity activity){
    }

    public void onActivityStopped(Activity activity){
    }

    public void logEvent(String eventName){
        AppLog.trace(eventName);
    }

    /**
     * A null value falls back to the bare event name; otherwise a one-entry bundle is built and
     * traced as the name plus the bundle text.
     */
    public void logEventWithParam(String eventName, String key, String value){
        if(value != null) {
            Bundle bundle = new Bundle();
            bundle.putString(key, value);
            logEventWithBundle(eventName, bundle);
        }else{
            logEvent(eventName);
        }
    }

    /**
     * Example: ("scan", 2.5) traces "scan 2.5".
     */
    public void logEventWithValue(String eventName, double value){
        AppLog.trace((new StringBuilder()).append(eventName).append(" ").append(value).toString());
    }

    public void logEventWithBundle(String eventName, Bundle bundle){
        AppLog.trace((new StringBuilder()).append(eventName).append(" ").append(bundle.toString()).toString());
    }
}
