/*
 * Long-running service that wires the app's background Wi-Fi work together. onCreate initializes
 * the ad agent, handler, Wi-Fi helper and AES ciphers, registers the screen/connectivity,
 * notification and hotspot-state receivers, and starts WiFiService. It also schedules itself to be
 * started again every seven minutes by alarm. onDestroy stops WiFiService and unregisters the
 * three receivers. The helper receivers and tasks hold a reference back to this service and use
 * its package-private apEnabled, hideFloatTask and deviceCountTask fields.
 */
package com.sydelia.wifix.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.zalrara.pluto.controller.KoalaADAgent;
import com.sydelia.wifix.data.crypto.AesCipher;
import com.sydelia.wifix.data.crypto.AesDecipher;
import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.ui.receiver.FreeNotificationReceiver;
import com.sydelia.wifix.util.AppLog;
import com.sydelia.wifix.util.EncriptionJni;
import com.sydelia.wifix.util.MainHandler;
import com.sydelia.wifix.util.WifiHelper;

import java.util.ArrayList;

public class WiFiScreenService extends Service {

    /**
     * Set on each onStartCommand and read by GrayInnerService. It is null until this service has
     * been started once, and while it is null setForeground does nothing.
     */
    public static Service runningService;

    /**
     * When started, it asks setForeground to put runningService and this inner service in the
     * foreground with the same notification id; setForeground then stops the inner service.
     */
    public static class GrayInnerService extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            WiFiScreenService.setForeground(runningService, this);
            return super.onStartCommand(intent, flags, startId);
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

    }

    public static String NOTIFICATION_ACTION_NAME = "NOTIFICATION_ACTION";
    public static String AP_CONNECTED_ACTION_NAME = "AP_CONNECTED_ACTION";
    public static String CACHE_ACTION = "com.sydelia.wifix.android.cache";
    public static String CALL_CACHE_ACTION = "com.sydelia.wifix.android.call.cache";
    /**
     * Set in onCreate and read statically by SpotResultCallback for its network check; it is null
     * before the service is created.
     */
    public static Context appContext = null;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Intent serviceIntent = new Intent(this, WiFiService.class);
        stopService(serviceIntent);
        // These calls depend on the registrations made in onCreate; freeNotificationReceiver is
        // only assigned there.
        unregisterReceiver(screenReceiver);
        unregisterReceiver(freeNotificationReceiver);
        unregisterReceiver(apStateReceiver);
    }

    /**
     * Starts out true. ApStateReceiver sets it when the hotspot is enabled and clears it when the
     * hotspot is disabled, and DeviceCountTask keeps polling only while it is true.
     */
    boolean apEnabled = true;
    private long startTime = 0;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start, including alarm starts, records this instance and starts WiFiService again,
        // which makes WiFiService repeat its startForeground call.
        runningService = this;
        startService(new Intent(this, WiFiService.class));
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLog.log("WiFiScreenService onCreate");
        appContext = this;
        startTime = System.currentTimeMillis();
        KoalaADAgent.init(appContext);
        MainHandler.init();
        // Failures while initializing WifiHelper or the ciphers are only printed, and the
        // receivers below are still registered.
        try {
            WifiHelper.getInstance().init(this);
            AesCipher.getInstance().init("AES/CBC/PKCS5Padding", EncriptionJni.getAK(), EncriptionJni.getIK());
            AesDecipher.getInstance().init("AES/CBC/PKCS5Padding", EncriptionJni.getAK(), EncriptionJni.getIK());
        } catch (Exception e) {
            e.printStackTrace();
        }

        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction("com.remove.floatview");
        screenFilter.addAction("com.wifi.report.backapp");
        screenFilter.addAction(CALL_CACHE_ACTION);
        screenFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // screenReceiver and apStateReceiver are field initializers, so they already exist here.
        // freeNotificationReceiver is created just before it is registered.
        registerReceiver(screenReceiver, screenFilter);

        IntentFilter notificationFilter = new IntentFilter();
        notificationFilter.addAction(WiFiScreenService.NOTIFICATION_ACTION_NAME);
        freeNotificationReceiver = new FreeNotificationReceiver();
        registerReceiver(freeNotificationReceiver, notificationFilter);

        IntentFilter stateFilter = new IntentFilter();
        stateFilter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
        registerReceiver(apStateReceiver, stateFilter);

        Intent serviceIntent = new Intent(this, WiFiService.class);
        startService(serviceIntent);

        scheduleRepeatingAlarm();
    }

    BroadcastReceiver screenReceiver = new ScreenStateReceiver(this);
    FreeNotificationReceiver freeNotificationReceiver;
    Runnable hideFloatTask = new FloatViewHideTask(this);

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The query is posted rather than run directly, so the scan starts from the handler and not
     * inside the receiver callback.
     */
    public void queryScreenSpots() {
        MainHandler.getMainHandler().post(new ScreenSpotQueryTask(this));
    }

    public void scheduleRepeatingAlarm() {
        AlarmManager alarmManager;
        PendingIntent pendingIntent;
        long currentTime = System.currentTimeMillis();
        // The first alarm fires 7 minutes (420000 ms) from now and then repeats every 7 minutes.
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so calling this again
        // replaces the earlier schedule.
        long futureInMillis = currentTime + (60000 * 7);
        Intent alarmIntent = new Intent(this, WiFiScreenService.class);
        pendingIntent = PendingIntent.getService(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, futureInMillis, (60000 * 7), pendingIntent);
    }

    /**
     * Both branches call startForeground on the main service with id 100101. Only the branch for
     * SDK 18 and newer also puts the inner service in the foreground with that same id and then
     * stops it.
     */
    public static void setForeground(Service mainService, Service innerService) {
        AppLog.log("setforeGround");
        if (mainService != null) {
            if (Build.VERSION.SDK_INT < 18) {
                AppLog.log("setforeGround < 18");
                mainService.startForeground(100101, new Notification());
            } else {
                AppLog.log("setforeGround > 18");
                mainService.startForeground(100101, new Notification());
                if (innerService != null) {
                    AppLog.log("setforeGround push id ");
                    innerService.startForeground(100101, new Notification());
                    innerService.stopSelf();
                }
            }
        }
    }

    BroadcastReceiver apStateReceiver = new ApStateReceiver(this);
    Runnable deviceCountTask = new DeviceCountTask(this);

    /**
     * The broadcast is limited to this app's package and carries the list as a Serializable under
     * "wificache". ScreenStateReceiver uses this method to resend the cached list on
     * CALL_CACHE_ACTION.
     */
    public void broadcastSpots(ArrayList<WifiHotspots> spots) {
        Intent intent = new Intent(CACHE_ACTION);
        intent.setPackage(getPackageName());
        Bundle bundle = new Bundle();
        bundle.putSerializable("wificache", spots);
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }
}
