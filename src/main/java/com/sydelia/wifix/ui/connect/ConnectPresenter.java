/*
 * Coordinates the Wi-Fi list screen between WifiHelper, a WifiConnectView and background work.
 * Scans and rereads are posted as tasks to the work handler; handleMessage takes list messages,
 * shows each one and, for a scan list while querying is set, asks the password server.
 * PasswordQueryCallback returns the ordered reply as message 2, which only refreshes the list.
 * State shared across instances sits in the statics here and in AdCache, whose queryRunning flag
 * allows one query at a time. createView must run first, since it stores the handler and builds
 * the view that most methods use.
 */
package com.sydelia.wifix.ui.connect;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.loopj.android.http.AsyncHttpClient;
import com.sydelia.wifix.R;
import com.sydelia.wifix.data.AdCache;
import com.sydelia.wifix.data.AppConstants;
import com.sydelia.wifix.data.adapter.ToolBoxAdapter;
import com.sydelia.wifix.data.adapter.WifiListAdapter;
import com.sydelia.wifix.data.bean.ToolBoxItem;
import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.ui.activity.WifiXResultActivity;
import com.sydelia.wifix.ui.connect2.WifiConnectView;
import com.sydelia.wifix.upbugly.UpReporter;
import com.sydelia.wifix.util.MainHandler;
import com.sydelia.wifix.util.PrefUtil;
import com.sydelia.wifix.util.WifiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import open.lib.supplies.param.NativeParameter;
import open.lib.supplies.sdk.request.NativeClient;

/**
 * Drives the Wi-Fi list screen: scanning, ordering and showing the hotspots, the password query,
 * the actions on a hotspot (connect, share and the safety check run on the result screen; forget
 * here), the toolbox and the ads.
 */
public class ConnectPresenter extends ActivityHolder {
    /** Message code of a scanned list; 2 is a list answered by the password server. */
    static final int SCAN_LIST = 1;
    static final int REQUEST_LOCATION = 133;

    /** Set on every resume: the next scanned list is then sent to the password server. */
    public static boolean querying;
    /**
     * Cleared by the first password reply, which then records first-query stats and turns off the
     * first-launch guide.
     */
    static boolean firstStart = true;
    static boolean firstQuery = true;
    static boolean reportPending = true;

    Resources resources;
    WifiConnectView view;
    List<WifiHotspots> hotspots;
    WifiListAdapter listAdapter;
    final AtomicBoolean busy = new AtomicBoolean(false);
    final ScanState state = new ScanState();
    /**
     * Stored by createView; sendDelayed and stopScan use it, so both need createView to have run.
     */
    Handler handler;
    WifiConnectView.StateController stateController;
    /**
     * ConnectListener calls this when the enable-Wi-Fi button is tapped.
     */
    MainPresenter.ActionListener callback;

    public interface ConnectCallback {
        void onViewClick(View view);

        void onCurrentWifiClick();

        void onHotspotSelected(WifiHotspots hotspot, View view);

        void onHotspotAction(WifiHotspots hotspot, int action);

        void onHotspotDelete(WifiHotspots hotspot);

        void onConnectHotspot(WifiHotspots hotspot);

        void onHotspotGuideClick(WifiHotspots hotspot, View view);

        void onItemClick(View view);

        void onSnackbarAction();
    }

    /** The connected network that the last scan found, handed on through AdCache.currentWifi. */
    static class ScanState {
        void setCurrent(WifiHotspots hotspot) {
            AdCache.CurrentWifi current = new AdCache.CurrentWifi();
            current.ssid = hotspot.getSsid();
            AdCache.currentWifi = current;
        }
    }

    /** The one-off report of a scanned list. */
    class HotspotListTask extends AsyncTask<Void, Void, Void> {
        final List<WifiHotspots> list;

        HotspotListTask(List<WifiHotspots> list) {
            this.list = list;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // For example, spots Home and Cafe give "hotspots: Home Cafe".
            StringBuilder report = new StringBuilder("hotspots:");
            for (WifiHotspots hotspot : list) {
                report.append(' ').append(hotspot.getSsid());
            }
            new UpReporter(activity).report(report.toString());
            return null;
        }
    }

    public ConnectPresenter(Activity activity) {
        super(activity);
        resources = activity.getResources();
    }

    public void setViewListener(WifiConnectView.StateController stateController) {
        this.stateController = stateController;
    }

    public void setCallback(MainPresenter.ActionListener callback) {
        this.callback = callback;
    }

    /**
     * The handler and view are stored first because the listeners, toolbox items and ad callbacks
     * all rely on them.
     */
    public View createView(Handler handler) {
        this.handler = handler;
        view = new WifiConnectView(activity);
        View contentView = view.createView();
        // stateController comes from setViewListener, which has to be called before this or null
        // is passed on.
        view.setListener(stateController);
        view.setListener(new ConnectListener(this));
        ArrayList<ToolBoxItem> tools = new ArrayList<>();
        tools.add(tool(ToolBoxAdapter.TOOL_AP, R.string.toolbox_ap));
        tools.add(tool(ToolBoxAdapter.TOOL_NEWS, R.string.toolbox_news));
        view.setToolBoxItems(tools);
        loadAds();
        // Without coarse location the rationale dialog appears; its Allow leads to requestLocation
        // and, on grant, to a scan.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            view.showLocationPermissionDialog(new LocationAllowListener(this));
        }
        return contentView;
    }

    private ToolBoxItem tool(int type, int title) {
        ToolBoxItem item = new ToolBoxItem();
        item.type = type;
        item.title = resources.getString(title);
        return item;
    }

    /** List ads, toolbox ads, the interstitial and the server's ad settings. */
    void loadAds() {
        // Three list ads are asked for; ListAdLoadListener caches them in AdCache.ads.
        new NativeClient(activity).load(adParameter(3, R.string.facebook_placement_id_result_1_ad), new ListAdLoadListener(this, false));
        // The remote config's "toolbox_ad_num" (MainPresenter sets its default, 6).
        new NativeClient(activity).load(adParameter(PrefUtil.getInt(activity, "toolbox_ad_num", 6), R.string.facebook_placement_id_toolbox),
                new ListAdLoadListener(this, true));
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(resources.getString(R.string.admob_interstitial_id));
        // That listener shows the ad the moment it loads, so each createView call can pop up an
        // interstitial.
        interstitialAd.setAdListener(new InterstitialShowOnLoadListener(this, interstitialAd));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        new AsyncHttpClient().get(resources.getString(R.string.ad_config_url), new AdConfigHandler(this));
    }

    private NativeParameter adParameter(int count, int placement) {
        NativeParameter parameter = new NativeParameter();
        parameter.setReqCount(count);
        parameter.setMetaType(101);
        Map<String, String> ids = new HashMap<>();
        ids.put("AN", resources.getString(placement));
        parameter.setAgencyAdUnitIDs(ids);
        return parameter;
    }

    public void onStart() {
        int wifiState = WifiHelper.getInstance().getWifiState();
        // Enabling already counts as on; any other state, such as disabled, disabling or unknown,
        // gets the off view with that state passed along.
        if (wifiState == WifiManager.WIFI_STATE_ENABLED || wifiState == WifiManager.WIFI_STATE_ENABLING) {
            view.showWifiOnView();
        } else {
            view.showWifiOffView(wifiState);
        }
    }

    /** Back on the screen (also from the result screen): the header and the list are redone. */
    public void onResume() {
        refreshHeader();
        // Stricter than onStart: only a fully enabled radio starts a scan.
        if (WifiHelper.getInstance().getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            startScan();
        }
    }

    /** Called when the screen is destroyed. */
    public void onDestroy() {
        view.dismissListPopup();
        view.release();
    }

    public void onStop() {
        MainHandler.getWorkHandler().post(new SendBroadcastTask(this));
    }

    public void onNewIntent(Intent intent) {
        refreshWifi();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first entry is checked; requestLocation lists coarse location first, so its
        // grant alone starts a scan.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScan();
        }
    }

    final void requestLocation() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
    }

    /** A new scan; its results come back through ScanStartCallback. */
    void startScan() {
        MainHandler.getWorkHandler().post(new ScanStartTask(this, SCAN_LIST, System.currentTimeMillis()));
    }

    /** Re-reads the last scan results. */
    void refreshWifi() {
        MainHandler.getWorkHandler().post(new ScanTask(this, SCAN_LIST, System.currentTimeMillis()));
    }

    void sendDelayed(int what, List list, long delayMillis) {
        // The list rides in msg.obj, which handleMessage casts back; even a delay of 0 goes
        // through the queue, so the list is applied on the handler's thread afterwards.
        handler.sendMessageDelayed(handler.obtainMessage(what, list), delayMillis);
    }

    void postHotspotList(List list) {
        MainHandler.getMainHandler().post(new UpdateListTask(this, list));
    }

    public void handleMessage(Message message) {
        // message.obj must be a List or null; every message code updates the list the same way.
        List list = (List) message.obj;
        new UpdateListTask(this, list).run();
        // Only scan lists are cached and may start a query; reply lists (code 2) stop here, so a
        // reply never triggers another query.
        if (message.what == SCAN_LIST) {
            AdCache.hotspots = list;
            refreshHeader();
            // queryPasswords clears querying once it sends a request, so later scan lists do not
            // query again until the flag is set anew.
            if (querying) {
                queryPasswords(list, false);
            }
        }
    }

    /** Shows the connected or the not-connected header and scan page. */
    void refreshHeader() {
        WifiInfo info = WifiHelper.getInstance().getConnectionInfo();
        // A network id of -1 means no network is connected, so the not-connected header is shown.
        if (info != null && info.getNetworkId() != -1) {
            // getSSID wraps a UTF-8 name in double quotes; stripping them lets it match
            // connectingSsid, so Home with its quotes becomes Home.
            String ssid = info.getSSID().replace("\"", "");
            // Once the network being joined is connected, the marker is cleared, so
            // PasswordQueryCallback stops forcing it to the top of the list.
            if (ssid.equals(WifiListAdapter.connectingSsid)) {
                WifiListAdapter.connectingSsid = "";
            }
            MainHandler.getMainHandler().post(new WifiStateViewTask(this, ssid, 30));
        } else {
            MainHandler.getMainHandler().post(new WifiStateViewTask(this, null, 31));
        }
    }

    void showSsid(String ssid, int code) {
        view.showWifiStateView(code, ssid);
    }

    /** Asks the password server about the listed hotspots; the answer goes to PasswordQueryCallback. */
    void queryPasswords(List<WifiHotspots> list, boolean notify) {
        List servers = new ArrayList();
        // A null list counts as empty, and only spots kept by filterHotspots add their servers;
        // two kept spots with one server each give two entries.
        for (WifiHotspots hotspot : WifiHelper.filterHotspots(list == null ? new ArrayList<WifiHotspots>() : list)) {
            servers.addAll(hotspot.getServers());
        }
        // With a query already running or nothing to ask, it returns before touching querying or
        // the float button.
        if (AdCache.queryRunning || servers.isEmpty()) {
            return;
        }
        // Claimed before the request; PasswordQueryCallback clears it on every reply, including
        // one that throws.
        AdCache.queryRunning = true;
        querying = false;
        if (notify) {
            view.showFloatButton();
        }
        // The start time lets the callback measure query time, and list is what it shows again
        // after 100 ms if handling the reply throws.
        WifiHelper.querySpots(activity, servers, AppConstants.QUERY_TYPE,
                new PasswordQueryCallback(this, notify, System.currentTimeMillis(), list));
    }

    void enableWifi() {
        view.setRefreshing(true);
        WifiHelper.getInstance().setWifiEnabled(true);
    }

    void onWifiEnabled() {
        view.setRefreshing(false);
        view.showWifiOnView();
        startScan();
        refreshHeader();
    }

    void onWifiDisabled() {
        view.setRefreshing(false);
        view.showWifiOffView(WifiManager.WIFI_STATE_DISABLED);
    }

    public void setLoadingVisible(boolean visible) {
        view.setConnectLoading(visible);
    }

    /** The switch was turned off: pending list work is dropped and Wi-Fi is turned off. */
    public void stopScan() {
        // Drops queued scan and reply lists, so a stale one cannot refill the screen after the
        // switch goes off.
        handler.removeMessages(SCAN_LIST);
        handler.removeMessages(2);
        WifiHelper.getInstance().setWifiEnabled(false);
    }

    /** Opens the result screen on the connected network in the given mode (the safety check). */
    public void openCrackResult(int mode) {
        WifiHotspots current = hotspots == null ? null : WifiHelper.findConnected(hotspots);
        if (current != null) {
            WifiXResultActivity.start(activity, current, mode);
        }
    }

    /** A tap on a row: the connected or a saved network and one with a known key get their actions. */
    void selectHotspot(WifiHotspots hotspot) {
        // For example, a secured spot with no key, no saved config (id -1) that is not the
        // connected one gets dialog 112; an open one in the same case gets 111.
        if (hotspot.getNetworkId() > -1 || hotspot.hasPassword() || hotspot == WifiHelper.findConnected(hotspots)) {
            view.showHotspotDialog(activity, hotspot);
        } else if (hotspot.getSecurity() == 0) {
            view.showForgetDialog(111, hotspot);
        } else {
            view.showShareDialog(112, hotspot);
        }
    }

    /** 19 connect with the typed password, 21 share it, 26 connect with what is known. */
    void runAction(WifiHotspots hotspot, int action) {
        // Only a connect request is redirected, and only when nothing could connect: secured, no
        // key, and no saved config per WifiHelper; 19 and 21 always open the result screen.
        if (action == 26 && hotspot.getSecurity() != 0 && !hotspot.hasPassword()
                && WifiHelper.getInstance().getNetworkId(hotspot) == -1) {
            view.showShareDialog(112, hotspot);
        } else {
            WifiXResultActivity.start(activity, hotspot, action);
        }
    }

    void forget(WifiHotspots hotspot) {
        WifiHelper.getInstance().forget(hotspot);
        // Rereads the last results so the list reflects the change without a new scan.
        refreshWifi();
    }

    void shareCurrent() {
        WifiHotspots current = hotspots == null ? null : WifiHelper.findConnected(hotspots);
        if (current != null) {
            view.showShareDialog(110, current);
        }
    }
}
