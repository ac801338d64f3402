/*
 * Coordinates the Wi-Fi connect screen. It owns a ConnectPresenter for the hotspot list, a toolbar
 * controller for the header and drawer, and a permission helper, and forwards the host activity's
 * lifecycle, intents, messages and permission results to them. The host calls init with its
 * Handler after construction; init wires the listeners, registers remote config defaults, starts
 * the screen service and prepares both AES ciphers. onStart and onStop pair receiver registration,
 * and onResume and onPause toggle the static active flag that UpdateListTask checks before
 * refreshing the list.
 */
package com.sydelia.wifix.ui.connect;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.data.crypto.AesCipher;
import com.sydelia.wifix.data.crypto.AesDecipher;
import com.sydelia.wifix.permission.PermissionHelper;
import com.sydelia.wifix.service.WiFiScreenService;
import com.sydelia.wifix.ui.connect2.EntryToolbarController;
import com.sydelia.wifix.util.ConfigManager;
import com.sydelia.wifix.util.EncriptionJni;
import com.sydelia.wifix.util.NetworkUtil;
import com.sydelia.wifix.util.PrefUtil;
import com.sydelia.wifix.util.ServiceManager;
import com.sydelia.wifix.util.WifiHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

public class MainPresenter extends ActivityHolder {
    EntryToolbarController headerView;
    /**
     * Set true in onResume and false in onPause; UpdateListTask skips list updates while it is
     * false.
     */
    public static boolean active;
    ConnectPresenter listPresenter;
    PermissionHelper permissionHelper;
    /**
     * Created once with the presenter, so the same receiver instance is registered in onStart and
     * unregistered in onStop.
     */
    BroadcastReceiver wifiReceiver = new WifiStateReceiver(this);
    Handler handler;

    public interface ActionListener {
        void onAction();
    }

    public interface SwitchListener {
        void onSwitchOff();

        void onSwitchChanged(boolean on);
    }

    /**
     * Connects the list presenter to the header's switch-state controller; both objects exist
     * before init is called.
     */
    public MainPresenter(Activity activity) {
        super(activity);
        listPresenter = new ConnectPresenter(activity);
        headerView = new EntryToolbarController(activity);
        listPresenter.setViewListener(headerView.switchStateController);
        permissionHelper = new PermissionHelper(activity);
    }

    /**
     * Must run after construction and before the lifecycle calls, because initView passes this
     * handler to the list presenter's createView.
     */
    public void init(Handler handler) {
        this.handler = handler;
        // A failure while initialising WifiHelper is logged and sent to the crash reporter, but
        // the rest of setup still runs.
        try {
            WifiHelper.getInstance().init(activity);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        headerView.init();
        headerView.setListener(new SwitchListenerImpl(this));
        // The handler field is assigned at the top of init, before this call, because createView
        // receives it.
        initView();
        ConfigManager.getInstance().init(activity);
        // Default config values registered before fetch: the sharing and notification features are
        // off, there are 3 result ads and 6 toolbox ads, and the test group is "0".
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("input_share", false);
        hashMap.put("free_wifi_notification", false);
        hashMap.put("notification", false);
        hashMap.put("result_ad_num", 3);
        hashMap.put("toolbox_ad_num", 6);
        hashMap.put("test", "0");
        ConfigManager.getInstance().setDefaults(hashMap);
        ConfigManager.getInstance().fetch();
        // The test group is read from preferences rather than from the config manager, and
        // analytics are tagged with it.
        String testGroup = PrefUtil.getString(activity, "test");
        StatsTracker.getInstance().setTestGroup(testGroup);
        permissionHelper.setCallback(new WifiPermissionCallback(this));
        activity.startService(new Intent(activity, WiFiScreenService.class));
        // The native helper is initialised and prepared before its key accessors are read. Both
        // cipher singletons use the same transformation and the same key material.
        EncriptionJni jni = EncriptionJni.getInstance();
        jni.init(activity);
        jni.prepare(activity);
        AesCipher.getInstance().init("AES/CBC/PKCS5Padding", EncriptionJni.getAK(), EncriptionJni.getIK());
        AesDecipher.getInstance().init("AES/CBC/PKCS5Padding", EncriptionJni.getAK(), EncriptionJni.getIK());
        // Records the current network state, read through the application context.
        WifiHelper.setNetworkState(activity, NetworkUtil.getNetworkState(activity.getApplicationContext()));
    }

    private View initView() {
        View createView = listPresenter.createView(handler);
        listPresenter.setCallback(new ActionForwarder(this));
        return createView;
    }

    public void requestWifiPermissions() {
        // Request code 134 routes the result back to permissionHelper in
        // onRequestPermissionsResult.
        permissionHelper.requestPermissions(new String[]{"android.permission.ACCESS_WIFI_STATE", "android.permission.CHANGE_WIFI_STATE"}, 134);
    }

    final void showWifiPermissionDialog() {
        headerView.showPermissionDialog(new WifiPermissionAllowListener(this));
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Location results go to the list presenter, and code 134 goes to the permission helper;
        // any other code is ignored.
        switch (requestCode) {
            case ConnectPresenter.REQUEST_LOCATION:
                listPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            case 134:
                permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            default:
                return;
        }
    }

    public void onNewIntent(Intent intent) {
        listPresenter.onNewIntent(intent);
    }

    public void registerWifiReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.wifi.SCAN_RESULTS");
        // Along with the platform Wi-Fi state and scan-result actions, the app's own list-loaded
        // action is delivered to the same receiver.
        intentFilter.addAction("com.native.listview.loaded");
        activity.registerReceiver(wifiReceiver, intentFilter);
    }

    public void unregisterWifiReceiver() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // for example after onStop without a matching onStart; the exception is only logged here.
        try {
            activity.unregisterReceiver(wifiReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleMessage(Message message) {
        listPresenter.handleMessage(message);
    }

    public void onStart() {
        listPresenter.onStart();
        registerWifiReceiver();
    }

    public void onResume() {
        listPresenter.onResume();
        active = true;
        // Sets ConnectPresenter's shared querying flag each time the screen resumes.
        ConnectPresenter.querying = true;
    }

    public void onPause() {
        active = false;
    }

    public void onStop() {
        unregisterWifiReceiver();
        listPresenter.onStop();
    }

    public void onDestroy() {
        listPresenter.onDestroy();
        // Releases the service manager tied to this activity after the list presenter has been
        // torn down.
        ServiceManager.getInstance(activity).release();
    }

    /**
     * Restore builds the drawer from the saved state (null on a first start), so the host calls it
     * in onCreate; save keeps the drawer's state.
     */
    public void onRestoreState(Bundle bundle) {
        headerView.initDrawer(bundle);
    }

    public void onSaveState(Bundle bundle) {
        headerView.saveDrawerState(bundle);
    }

    public boolean isNavigationOpen() {
        return headerView.isDrawerOpen();
    }

    public void closeNavigation() {
        // Closes the drawer only when it is open, so calling this with the drawer closed does
        // nothing.
        if (headerView.isDrawerOpen()) {
            headerView.closeDrawer();
        }
    }

    public void openCrackResult(int mode) {
        listPresenter.openCrackResult(mode);
    }
}
