/*
 * Runs 500 ms after the splash is created, opens the entry activity and finishes the splash so
 * that Back does not return to it.
 */
package com.sydelia.wifix.ui.activity;

import android.content.Intent;

import com.sydelia.wifix.util.AppLog;

class SplashJumpTask implements Runnable {
    final WifiXSplashActivity activity;

    SplashJumpTask(WifiXSplashActivity wifiXSplashActivity) {
        this.activity = wifiXSplashActivity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, WifiXEntryActivity.class);
        activity.startActivity(intent);
        activity.finish();
        AppLog.info("go to EntryActivity");
    }
}
