/*
 * WiFiScreenService and its helpers are driven under Robolectric. Each test starts the app with
 * TestSupport.startApp, then builds the service from the start intent that call recorded.
 * Broadcasts go to the application and the main looper is idled after each one. Timed behaviour is
 * reached by moving the looper clock forward. Started services and sent broadcasts are read back
 * from the ShadowApplication queues. Tests that stop StandInServer restart it in finally so later
 * tests still reach it.
 */
package com.sydelia.wifix.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.sydelia.wifix.R;
import com.sydelia.wifix.TestSupport;
import com.sydelia.wifix.data.AdCache;
import com.sydelia.wifix.data.adapter.WifiListAdapter;
import com.sydelia.wifix.data.bean.ResultAD;
import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.ui.activity.WifiXAPActivity;
import com.sydelia.wifix.ui.notification.WifiNotificationManager;
import com.sydelia.wifix.ui.receiver.FreeNotificationReceiver;
import com.sydelia.wifix.ui.widget.floatview.FloatViewManager;
import com.sydelia.wifix.util.*;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** The background jobs, each from the app's start: MainPresenter.init starts WiFiScreenService. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {
    /**
     * This is the hotspot state action. In this file wifi_state 13 is sent for the hotspot turning
     * on and 11 for it going off.
     */
    static final String AP = "android.net.wifi.WIFI_AP_STATE_CHANGED";
    /**
     * This is polled through TestSupport.idleUntil to wait for the bubble, which appears after
     * asynchronous work.
     */
    static final Callable<Boolean> SHOWING = new Callable<Boolean>() {
        public Boolean call() { return FloatViewManager.isShowing(); }
    };
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * getNextStartedService removes each intent it returns, so the loop consumes non-matching
     * intents too and a later call cannot see them. It returns null once the queue is empty.
     */
    Intent started(Class<?> type) {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; )
            if (i.getComponent().getClassName().equals(type.getName())) return i;
        return null;
    }

    /**
     * The service gets the exact intent the app start produced. Only create() runs on it, with no
     * onStartCommand.
     */
    WiFiScreenService startService() {
        TestSupport.startApp();
        return Robolectric.buildService(WiFiScreenService.class, started(WiFiScreenService.class)).create().get();
    }

    void send(Intent intent) {
        app.sendBroadcast(intent);
        TestSupport.idle();
    }

    /**
     * This advances the main looper's fake clock and runs every delayed post that falls due within
     * ms.
     */
    static void clock(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * getBroadcastIntents keeps every sent intent in order, so the last match is the newest. The
     * result is null when the action was never sent.
     */
    Intent lastBroadcast(String action) {
        Intent last = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) if (action.equals(i.getAction())) last = i;
        return last;
    }

    @Test
    public void startRegistersReceiversStartsWiFiServiceAndTheAlarm() {
        startService();
        List<Class<?>> receivers = new ArrayList<Class<?>>();
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) receivers.add(w.broadcastReceiver.getClass());
        assertTrue(receivers.containsAll(Arrays.asList(ScreenStateReceiver.class, ApStateReceiver.class, FreeNotificationReceiver.class)));
        assertNotNull(started(WiFiService.class));
        // The repeating alarm interval is 7 × 60000 = 420000 ms.
        assertEquals(7 * 60000, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().interval);
    }

    @Test
    public void screenOnOffWifiShowsTheKeyedSpotsBubbleUntilAppResumeOrTimeout() {
        // Both networks are WPA2, but only ParkCafe gets a shared key. The bubble should list just
        // that one.
        TestSupport.givenWifi(true, "ParkCafe", "[WPA2-PSK-CCMP][ESS]", "Office", "[WPA2-PSK-CCMP][ESS]");
        startService();
        final int[] code = {0};
        WifiHelper.sharePassword(app, WifiHelper.toHotspots(TestSupport.wifiManager().getScanResults()).get(0), "espresso9",
                new WifiHelper.HotspotQueryListener() {
                    public void onScanResult(Object result, int resultCode) { code[0] = resultCode; }
                });
        // The key upload is asynchronous, so the test waits for code 200 before turning the screen
        // on.
        assertTrue(TestSupport.idleUntil(new Callable<Boolean>() { public Boolean call() { return code[0] == 200; } }));
        // Without overlay permission the float view cannot be shown at all.
        ShadowSettings.setCanDrawOverlays(true);
        send(new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue(TestSupport.idleUntil(SHOWING));
        assertEquals("ParkCafe", AdCache.screenSpots.get(0).getSsid());
        assertEquals(1, AdCache.screenSpots.size());
        assertNotNull(lastBroadcast(WiFiScreenService.CACHE_ACTION));
        // This broadcast hides the bubble. A second screen-on then shows it again, ready for the
        // timeout check.
        send(new Intent("com.remove.floatview"));
        assertFalse(FloatViewManager.isShowing());
        send(new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue(TestSupport.idleUntil(SHOWING));
        // Thirty seconds on the looper clock with no app resume removes the bubble.
        clock(30000);
        assertFalse(FloatViewManager.isShowing());
    }

    @Test
    public void queryAnswerKeepsKeyedSecuredSpotsSortedConnectingFirstAndTagsErrors() {
        SpotResultCallback callback = new SpotResultCallback(new SpotQueryCallback(new ScreenSpotQueryTask(startService()), 0));
        // Traced: Open is type 0 and is dropped. NoKey has no passwords and is dropped despite the
        // strongest signal (99). Weak (30) ends up ahead of Strong (80) only because it is the
        // connecting SSID.
        ArrayList<WifiHotspots> answer = new ArrayList<WifiHotspots>(Arrays.asList(new WifiHotspots("Open", "b0", 0, 90),
                new WifiHotspots("Weak", "b1", 2, 30), new WifiHotspots("Strong", "b2", 2, 80), new WifiHotspots("NoKey", "b3", 2, 99)));
        for (int i = 0; i < 3; i++) answer.get(i).setPasswords(Arrays.asList("pw"));
        // The connecting name is lower-case yet still matches "Weak", so the comparison ignores
        // case.
        WifiListAdapter.connectingSsid = "weak";
        callback.onScanResult(answer, 200);
        // The static is cleared again so other tests do not inherit it.
        WifiListAdapter.connectingSsid = null;
        assertEquals("Weak", AdCache.screenSpots.get(0).getSsid());
        assertEquals("Strong", AdCache.screenSpots.get(1).getSsid());
        assertEquals(2, AdCache.screenSpots.size());
        // Each result code is paired with the Google Analytics label it must produce. The check
        // reads the label of the newest hit sent to Tracker.
        int[] codes = {191, 190, 501, 192, 193, 404};
        String[] tags = {"DNS_ERROR", "NET_ERROR", "TIMEOUT", "CONNECT_ERROR", "RESULT_ERROR", "HTTP404"};
        for (int i = 0; i < codes.length; i++) {
            callback.onScanResult(null, codes[i]);
            assertEquals(tags[i], Tracker.SENT.get(Tracker.SENT.size() - 1).get("label"));
        }
    }

    @Test
    public void remoteConfigShowsTheStatusNotificationWithAnApSwitchFromTheNextStart() throws Exception {
        startService();
        ShadowNotificationManager nm = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The "notification" preference comes from remote config fetched in the background, so the
        // test waits for it before building WiFiService.
        assertTrue(TestSupport.idleUntil(new Callable<Boolean>() {
            public Boolean call() { return PrefUtil.getBoolean(app, "notification"); }
        }));
        WiFiService status = Robolectric.buildService(WiFiService.class).create().startCommand(0, 1).get();
        // It runs in the foreground: a notification id of 0 would leave it in the background.
        assertNotEquals(0, shadowOf(status).getLastForegroundNotificationId());
        // The second action is the hotspot switch, labelled to open while the hotspot is off.
        assertEquals("Open hotspot", nm.getNotification(WifiNotificationManager.NOTIFICATION_ID).actions[1].title.toString());
        send(new Intent(AP).putExtra("wifi_state", 13));
        // A hotspot-on state followed by a count broadcast of 2 relabels the switch and updates
        // the text.
        send(new Intent(WiFiScreenService.AP_CONNECTED_ACTION_NAME).putExtra("count", 2));
        Notification n = nm.getNotification(WifiNotificationManager.NOTIFICATION_ID);
        assertEquals("Close hotspot", n.actions[1].title.toString());
        assertEquals("2 devices connected", n.extras.getString(Notification.EXTRA_TEXT));
        // Firing the switch's PendingIntent starts activities. The loop drains them until it
        // reaches the hotspot screen.
        n.actions[1].actionIntent.send();
        TestSupport.idle();
        Intent a;
        do a = shadowOf(app).getNextStartedActivity(); while (!a.getComponent().getClassName().endsWith(".WifiXAPActivity"));
        // A new install whose config server can't be reached keeps the defaults: no notification.
        app.getSharedPreferences("wifix_prefs", Context.MODE_PRIVATE).edit().clear().commit();
        standin.StandInServer.stop();
        try {
            ConfigManager.getInstance().fetch();
            TestSupport.idle();
            assertFalse(PrefUtil.getBoolean(app, "notification"));
            // With the preference left false, creating the service again posts nothing.
            Robolectric.buildService(WiFiService.class).create();
            assertNull(nm.getNotification(WifiNotificationManager.NOTIFICATION_ID));
        } finally {
            standin.StandInServer.start();
        }
    }

    /** The count is of the ARP table's complete entries: two devices and one incomplete entry here. */
    @Test
    public void hotspotOnBroadcastsTheConnectedDeviceCountShownOnTheHotspotScreenUntilItGoesOff() throws Exception {
        // Three data rows follow the header. Two have flags 0x2 and a real MAC, and one has 0x0
        // and an all-zero MAC, so 2 is expected.
        File arp = File.createTempFile("arp", null);
        Files.write(arp.toPath(), ("IP address HW type Flags HW address Mask Device\n"
                + "192.168.43.2 0x1 0x2 02:00:00:00:00:a1 * wlan0\n192.168.43.3 0x1 0x2 02:00:00:00:00:a2 * wlan0\n"
                + "192.168.43.4 0x1 0x0 00:00:00:00:00:00 * wlan0\n").getBytes());
        // WifiScanner reads this static path. The finally block puts /proc/net/arp back for the
        // other tests.
        WifiScanner.arpTable = arp.getPath();
        try {
            startService();
            WifiXAPActivity screen = Robolectric.buildActivity(WifiXAPActivity.class).setup().get();
            send(new Intent(AP).putExtra("wifi_state", 13));
            // 1.1 s on the clock is enough for the first count broadcast after the hotspot turns
            // on.
            clock(1100);
            assertEquals(2, lastBroadcast(WiFiScreenService.AP_CONNECTED_ACTION_NAME).getIntExtra("count", -1));
            TestSupport.idle();
            assertEquals("2 devices connected", ((TextView) screen.findViewById(R.id.ap_conn_devices)).getText().toString());
        } finally {
            WifiScanner.arpTable = "/proc/net/arp";
        }
        // After the hotspot goes off, 2.1 s lets any pending poll finish. The broadcast count is
        // then taken, and 4.1 s more must add none, which shows the polling stopped.
        send(new Intent(AP).putExtra("wifi_state", 11));
        clock(2100);
        int sent = shadowOf(app).getBroadcastIntents().size();
        clock(4100);
        assertEquals(sent, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void connectivityChangePrefetchesAMissingOrStaleResultAd() {
        // A null ad forces the first connectivity change to start a fetch.
        AdCache.resultAd = null;
        startService();
        send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The recorded intent is handed to the IntentService and handleIntent runs its work
        // synchronously.
        Robolectric.buildIntentService(ResultADIntentService.class, started(ResultADIntentService.class)).create().handleIntent();
        TestSupport.idle();
        assertEquals(ResultAD.TYPE_RESULT, AdCache.resultAd.getType());
        send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A freshly loaded ad starts no new fetch.
        assertNull(started(ResultADIntentService.class));
        // Backdating the load time by four hours makes the ad old enough to be fetched again.
        AdCache.resultAd.setLoadTime(System.currentTimeMillis() - 4 * 3600000L);
        send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertNotNull(started(ResultADIntentService.class));
    }
}
