package com.sydelia.wifix.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.sydelia.wifix.service.WiFiScreenService;
import com.sydelia.wifix.ui.activity.WifiXAPActivity;
import com.sydelia.wifix.ui.notification.WifiNotificationManager;
import com.sydelia.wifix.util.WifiHelper;

/**
 * Serves the status notification: its Wi-Fi switch turns Wi-Fi on or off, its hotspot switch opens
 * the hotspot screen (the hotspot needs a name and a password), and Wi-Fi, hotspot and device
 * count changes refresh it.
 */
public class ApSwitchReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        WifiNotificationManager notification = WifiNotificationManager.getInstance(context);
        if ("com.sydelia.wifix.SWITCH".equals(action)) {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifi.setWifiEnabled(!wifi.isWifiEnabled());
        } else if ("com.sydelia.wifix.APSWITCH".equals(action)) {
            context.startActivity(new Intent(context, WifiXAPActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(action)) {
            int state = intent.getIntExtra("wifi_state", WifiHelper.getInstance().getApState());
            if (state == 12 || state == 13) {
                notification.showApOn();
            } else {
                notification.showApOff();
            }
        } else if (WiFiScreenService.AP_CONNECTED_ACTION_NAME.equals(action)) {
            notification.showDeviceCount(intent.getIntExtra("count", 0));
        } else {
            notification.show();
        }
    }
}
