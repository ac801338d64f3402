package com.sydelia.wifix.util;

import android.content.Context;

/**
 * Releases what the Wi-Fi helper holds for a screen that is going away: the scans it is still
 * waiting for, with their listeners and the scan receiver.
 */
public class ServiceManager {
    private static ServiceManager instance;
    Context context;

    public static synchronized ServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceManager();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void release() {
        WifiHelper.getInstance().releaseScans();
    }
}
