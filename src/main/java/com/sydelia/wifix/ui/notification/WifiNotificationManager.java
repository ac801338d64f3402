/*
 * Builds and reposts one ongoing status notification under a fixed id. Each state setter stores
 * the hotspot flag or device count in the single shared instance and then calls show. show reads
 * Wi-Fi state fresh each time and rebuilds the whole notification. The channel is created in the
 * constructor, so on API 26 and up it exists before the first notify.
 */
package com.sydelia.wifix.ui.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.sydelia.wifix.R;

/**
 * The ongoing status notification: the Wi-Fi network (or that Wi-Fi is off), the devices on the
 * hotspot, a Wi-Fi switch (com.sydelia.wifix.SWITCH) and a hotspot switch
 * (com.sydelia.wifix.APSWITCH), both handled by ApSwitchReceiver.
 */
public class WifiNotificationManager {
    /**
     * Fixed id, so each show replaces the previous notification and cancel removes it.
     */
    public static final int NOTIFICATION_ID = 100102;
    static final String CHANNEL_ID = "wifix_status";

    private static WifiNotificationManager instance;

    final Context context;
    final NotificationManager manager;
    /**
     * Hotspot state and device count are kept here because show rebuilds from them; only the
     * setters below change them.
     */
    boolean apOn;
    int deviceCount;

    private WifiNotificationManager(Context context) {
        // Keeps the application context, so the long-lived singleton holds no activity; only the
        // first caller's context is ever used.
        this.context = context.getApplicationContext();
        manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    this.context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    public static synchronized WifiNotificationManager getInstance(Context context) {
        if (instance == null) {
            instance = new WifiNotificationManager(context);
        }
        return instance;
    }

    public void show() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        boolean wifiOn = wifi.isWifiEnabled();
        WifiInfo info = wifi.getConnectionInfo();
        String title = context.getString(R.string.app_name);
        // Title priority: the Wi-Fi-off text, else the joined network's SSID, else the app name; a
        // network id of -1 means no network is joined.
        if (!wifiOn) {
            title = context.getString(R.string.text_wifi_disabled);
        } else if (info != null && info.getNetworkId() != -1) {
            // Android reports UTF-8 SSIDs wrapped in double quotes, which are stripped for
            // display.
            title = info.getSSID().replace("\"", "");
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.wifi_signal_100)
                .setContentTitle(title)
                .setOngoing(true)
                .addAction(0, context.getString(wifiOn ? R.string.text_turn_off_wifi : R.string.text_open_wifi),
                        broadcast("com.sydelia.wifix.SWITCH"))
                .addAction(0, context.getString(apOn ? R.string.ap_close : R.string.ap_open),
                        broadcast("com.sydelia.wifix.APSWITCH"));
        if (apOn) {
            // Shown only while the hotspot is on; a count of 1 picks the singular string, while 3
            // picks the plural one filled with "3".
            builder.setContentText(context.getString(deviceCount == 1 ? R.string.text_ap_conn_single_device
                    : R.string.text_ap_conn_more_devices, String.valueOf(deviceCount)));
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public void showApOn() {
        apOn = true;
        show();
    }

    public void showApOff() {
        apOn = false;
        // Clears the count so a later showApOn starts from zero rather than the previous hotspot's
        // device count.
        deviceCount = 0;
        show();
    }

    /** Shows the number of devices on the hotspot. */
    public void showDeviceCount(int count) {
        deviceCount = count;
        show();
    }

    public void cancel() {
        manager.cancel(NOTIFICATION_ID);
    }

    private PendingIntent broadcast(String action) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        // Scoped to this package so only its own receiver gets the switch broadcasts; each
        // action's hash gives it its own request code.
        return PendingIntent.getBroadcast(context, action.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
