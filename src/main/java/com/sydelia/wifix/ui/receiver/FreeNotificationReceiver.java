package com.sydelia.wifix.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sydelia.wifix.ui.widget.floatview.FloatViewManager;

/**
 * Taps on the free Wi-Fi notice (WiFiScreenService.NOTIFICATION_ACTION_NAME): the notice goes and
 * the app opens on its hotspot list.
 */
public class FreeNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        FloatViewManager.dismiss(context);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
