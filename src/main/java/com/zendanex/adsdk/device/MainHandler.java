package com.zendanex.adsdk.device;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The SDK's worker: one background thread on which the news sources download and parse, and on
 * which ad listeners are called.
 */
public final class MainHandler {

    private static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("koala-worker");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
