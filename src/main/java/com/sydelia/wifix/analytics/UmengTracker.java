/*
 * Lazily created singleton around the Umeng MobclickAgent. init keeps the application context and
 * sets two agent flags, and the activity hooks pass resume and pause to the agent.
 */
package com.sydelia.wifix.analytics;

import android.app.Activity;
import android.content.Context;

import com.sydelia.wifix.WifixApplication;
import com.umeng.analytics.MobclickAgent;

public class UmengTracker
{
    private static UmengTracker instance;
    private Context context;

    private UmengTracker(){
    }

    public static UmengTracker getInstance(){
        if(instance == null){
            synchronized(UmengTracker.class){
                if(instance == null)
                    instance = new UmengTracker();
            }
        }
        return instance;
    }

    public void init(WifixApplication application){
        context = application;
        MobclickAgent.a(true);
        MobclickAgent.b(false);
    }

    /**
     * Meant to be called from an activity's onResume, with onActivityPause called from the same
     * activity's onPause.
     */
    public void onActivityResume(Activity activity){
        MobclickAgent.onResume(activity);
    }

    public void onActivityPause(Activity activity){
        MobclickAgent.onPause(activity);
    }
}
