/*
 * Application entry point whose onCreate stores itself as a static instance, then starts
 * analytics, app initialisation, crash reporting, the OpenPlatform SDK and Mobile Ads in a fixed
 * order.
 */
package com.sydelia.wifix;

import android.support.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.appinit.AppInitializer;
import com.sydelia.wifix.util.AppLog;
import com.tencent.bugly.crashreport.CrashReport;

import open.lib.supplies.sdk.OpenPlatform;

public class WifixApplication extends MultiDexApplication
{

    private static WifixApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static WifixApplication getInstance(){
        return instance;
    }

    @Override
    public void onCreate(){
        super.onCreate();
        // Set before the other start-up calls so that code they trigger can reach the application
        // through getInstance.
        instance = this;
        StatsTracker.getInstance().init(this);
        AppInitializer.getInstance().initWithApplication(this);
        // StatsTracker is started only after its own init and the AppInitializer hook have run.
        StatsTracker.getInstance().start();
        CrashReport.initCrashReport(getApplicationContext());
        AppLog.setEnabled(false);
        OpenPlatform.getInstance().initSDK(getApplicationContext(), new SdkInitListener(this));
        MobileAds.initialize(this,getResources().getString(R.string.admob_app_id));

    }

    @Override
    public void onTerminate(){
        super.onTerminate();
        AppLog.log("onTerminate");
    }
}
