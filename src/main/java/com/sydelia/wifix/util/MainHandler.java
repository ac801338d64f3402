package com.sydelia.wifix.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Shared handlers: one on the main looper for view work, and one on a background worker thread for
 * network and file work.
 */
public class MainHandler {
    private static Handler mainHandler;
    private static HandlerThread workThread;
    private static Handler workHandler;

    /** Makes the main handler and starts the worker thread; safe to call again. */
    public static synchronized void init() {
        if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        if (workThread == null || !workThread.isAlive()) {
            workThread = new HandlerThread("wifix-worker");
            workThread.start();
            workHandler = new Handler(workThread.getLooper());
        }
    }

    public static Handler getMainHandler() {
        init();
        return mainHandler;
    }

    public static Handler getWorkHandler() {
        init();
        return workHandler;
    }
}
