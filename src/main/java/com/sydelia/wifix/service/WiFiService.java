/*
 * Foreground service that runs the Wi-Fi notification when the "notification" preference is true.
 * In that case it shows the notification, registers ApSwitchReceiver for switch, Wi-Fi, hotspot
 * and connected-count broadcasts, and sets the notification's hotspot switch from the current
 * state. With the preference off it cancels the notification instead. WiFiScreenService starts and
 * stops it, and each start re-enters the foreground with id 100101.
 */
package com.sydelia.wifix.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.sydelia.wifix.ui.notification.WifiNotificationManager;
import com.sydelia.wifix.ui.receiver.ApSwitchReceiver;
import com.sydelia.wifix.util.AppLog;
import com.sydelia.wifix.util.PrefUtil;
import com.sydelia.wifix.util.WifiHelper;

public class WiFiService extends Service {

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // apSwitchReceiver is only set when the preference was on at creation, and the try
            // also absorbs any failure to unregister.
            if (apSwitchReceiver != null)
                unregisterReceiver(apSwitchReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        WifiNotificationManager.getInstance(getApplicationContext()).cancel();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The flags mark this blank notification as ongoing and not clearable. Its id, 100101, is
        // the same one WiFiScreenService.setForeground uses.
        Notification notification = new Notification();
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        startForeground(100101, notification);
        // START_NOT_STICKY means the system does not recreate this service after killing it; it
        // comes back only when WiFiScreenService starts it again.
        return START_NOT_STICKY;
    }

    private ApSwitchReceiver apSwitchReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        AppLog.log("WiFiService onCreate");
        // The preference is read only at creation, so a change takes effect only after the service
        // is recreated.
        boolean notificationEnabled = PrefUtil.getBoolean(this, "notification");
        AppLog.log("WiFiService onCreate bool=" + notificationEnabled);
        if (notificationEnabled) {
            WifiNotificationManager.getInstance(getApplicationContext()).show();
            apSwitchReceiver = new ApSwitchReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.sydelia.wifix.SWITCH");
            intentFilter.addAction("com.sydelia.wifix.APSWITCH");
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intentFilter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
            intentFilter.addAction(WiFiScreenService.AP_CONNECTED_ACTION_NAME);
            registerReceiver(apSwitchReceiver, intentFilter);
            // Called after registration so the notification shows the current hotspot state
            // instead of waiting for the next broadcast.
            updateApSwitch();

        } else {
            WifiNotificationManager.getInstance(getApplicationContext()).cancel();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void updateApSwitch() {
        int apState = WifiHelper.getInstance().getApState();
        AppLog.log("ACTION_NOTIFICATION_AP_SWITCH " + apState);
        // Failed, disabled and disabling show the off switch, while enabling and enabled show the
        // on switch. Any other value leaves the notification unchanged.
        switch (apState) {
            case 11: // disabled
            case 10: // disabling
            case WifiHelper.AP_STATE_FAILED: // failed
                WifiNotificationManager.getInstance(getApplicationContext()).showApOff();
                break;
            case 12: // enabling
            case 13: // enabled
                WifiNotificationManager.getInstance(getApplicationContext()).showApOn();
                break;
            default:
                break;
        }
    }

}
