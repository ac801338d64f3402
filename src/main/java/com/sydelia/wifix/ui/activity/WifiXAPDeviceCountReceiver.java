/*
 * Receives a broadcast carrying a connected-device count and hands that count to the UI thread,
 * where WifiXAPDeviceCountUpdater rewrites the activity's connected-devices text.
 */
package com.sydelia.wifix.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sydelia.wifix.util.AppLog;

class WifiXAPDeviceCountReceiver extends BroadcastReceiver {
    final WifiXAPActivity activity;

    WifiXAPDeviceCountReceiver(WifiXAPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "count" extra reads as 0, which the updater then shows with the single-device
        // wording.
        int count = intent.getIntExtra("count", 0);
        activity.runOnUiThread(new WifiXAPDeviceCountUpdater(this, count));
        AppLog.debug("received connected devices count " + count);
    }
}
