package com.zalrara.pluto.controller;

import android.content.Context;

import com.zendanex.adsdk.device.MainHandler;

/**
 * Starts the Koala SDK in the app's process: keeps the application context and starts the SDK's
 * worker thread.
 */
public class KoalaADAgent {

    static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        MainHandler.getHandler();
    }
}
