package com.sydelia.wifix.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.sydelia.wifix.R;
import com.sydelia.wifix.WifixApplication;
import com.sydelia.wifix.data.AdCache;
import com.sydelia.wifix.data.crypto.AesCipher;
import com.sydelia.wifix.data.entity.WifiHotspots;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's Wi-Fi: scans and their results as WifiHotspots, connection and AP state, connecting
 * with a password or a saved network, forgetting one, and the password server (which scanned
 * hotspots have a shared password; sharing one).
 * <p>
 * Password server protocol (plain JSON over HTTP POST, base URL in R.string.password_server_url):
 * "query" takes {"type", "spots": [{"ssid", "bssid", "security"}]} and answers {"code": 200, "spots":
 * [{"ssid", "bssid", "passwords": [..]}]} or {"code": 301} when it knows none; "share" takes {"ssid",
 * "bssid", "security", "password"} and answers {"code": 200}.
 */
public class WifiHelper {
    /** A scan's raw List of ScanResult, or the password server's answer, with its code. */
    public interface HotspotQueryListener {
        void onScanResult(Object result, int code);
    }

    public static final int CODE_OK = 200;
    public static final int CODE_NO_PASSWORD = 301;
    public static final int CODE_NET_ERROR = 190;
    public static final int CODE_DNS_ERROR = 191;
    public static final int CODE_CONNECT_ERROR = 192;
    public static final int CODE_RESULT_ERROR = 193;
    public static final int CODE_TIMEOUT = 501;
    /** The hidden WifiManager AP states: 10 disabling, 11 disabled, 12 enabling, 13 enabled, 14 failed. */
    public static final int AP_STATE_FAILED = 14;
    static final long SCAN_TIMEOUT_MS = 5000;
    static final int HTTP_TIMEOUT_MS = 15000;

    private static WifiHelper instance;
    Context context;
    WifiManager wifiManager;
    final List<HotspotQueryListener> scanListeners = new ArrayList<HotspotQueryListener>();
    boolean receiverRegistered;
    final BroadcastReceiver scanReceiver = new ScanDoneReceiver(this);
    final Runnable scanTimeout = new ScanTimeoutTask(this);

    public static synchronized WifiHelper getInstance() {
        if (instance == null) {
            instance = new WifiHelper();
        }
        return instance;
    }

    /** Binds the helper to the application's WifiManager; throws when the device has no Wi-Fi. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            throw new IllegalStateException("no Wi-Fi service");
        }
    }

    WifiManager manager() {
        if (wifiManager == null) {
            init(WifixApplication.getInstance());
        }
        return wifiManager;
    }

    public int getWifiState() {
        return manager().getWifiState();
    }

    @SuppressWarnings("deprecation")
    public boolean setWifiEnabled(boolean enabled) {
        return manager().setWifiEnabled(enabled);
    }

    public WifiInfo getConnectionInfo() {
        return manager().getConnectionInfo();
    }

    /** The AP state through the hidden getWifiApState(); AP_STATE_FAILED where the phone does not offer it. */
    public int getApState() {
        try {
            Method method = WifiManager.class.getMethod("getWifiApState");
            int state = ((Integer) method.invoke(manager())).intValue();
            return state >= 10 && state <= 14 ? state : AP_STATE_FAILED;
        } catch (Throwable e) {
            AppLog.log("getWifiApState unavailable: " + e);
            return AP_STATE_FAILED;
        }
    }

    public String getHotspotName(WifiHotspots hotspot) {
        return hotspot == null ? "" : hotspot.getSsid();
    }

    /** The configured network id of this SSID, or -1 when the phone has not saved it. */
    public int getNetworkId(WifiHotspots hotspot) {
        WifiConfiguration config = findConfiguration(hotspot.getSsid());
        return config == null ? -1 : config.networkId;
    }

    @SuppressWarnings({"deprecation", "MissingPermission"})
    private WifiConfiguration findConfiguration(String ssid) {
        List<WifiConfiguration> configs;
        try {
            configs = manager().getConfiguredNetworks();
        } catch (SecurityException e) {
            return null;
        }
        if (configs == null || ssid == null) {
            return null;
        }
        for (WifiConfiguration config : configs) {
            if (config.SSID != null && ssid.equals(unquote(config.SSID))) {
                return config;
            }
        }
        return null;
    }

    /** Starts a scan; the listener gets the fresh results (or, if none come within 5 s, the last ones) on the main thread. */
    @SuppressWarnings("deprecation")
    public void startScan(HotspotQueryListener listener) {
        WifiManager manager = manager();
        synchronized (scanListeners) {
            scanListeners.add(listener);
            if (!receiverRegistered) {
                context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
                receiverRegistered = true;
            }
        }
        MainHandler.getMainHandler().removeCallbacks(scanTimeout);
        MainHandler.getMainHandler().postDelayed(scanTimeout, SCAN_TIMEOUT_MS);
        if (!manager.startScan()) {
            MainHandler.getMainHandler().post(scanTimeout);
        }
    }

    /** Hands the last scan's results to the listener at once. */
    public void loadScanResults(HotspotQueryListener listener) {
        listener.onScanResult(currentScanResults(), CODE_OK);
    }

    List<ScanResult> currentScanResults() {
        List<ScanResult> results = null;
        try {
            results = manager().getScanResults();
        } catch (SecurityException e) {
            AppLog.log("scan results refused: " + e);
        }
        return results == null ? new ArrayList<ScanResult>() : new ArrayList<ScanResult>(results);
    }

    /** Gives the scan listeners the results and stops waiting for a scan. */
    void deliverScanResults() {
        List<HotspotQueryListener> listeners;
        synchronized (scanListeners) {
            listeners = new ArrayList<HotspotQueryListener>(scanListeners);
            scanListeners.clear();
        }
        releaseScans();
        List<ScanResult> results = currentScanResults();
        for (HotspotQueryListener listener : listeners) {
            listener.onScanResult(new ArrayList<ScanResult>(results), CODE_OK);
        }
    }

    /** Stops waiting for a scan: drops the pending listeners and the scan receiver. */
    void releaseScans() {
        synchronized (scanListeners) {
            scanListeners.clear();
            if (receiverRegistered) {
                try {
                    context.unregisterReceiver(scanReceiver);
                } catch (IllegalArgumentException ignored) {
                }
                receiverRegistered = false;
            }
        }
        MainHandler.getMainHandler().removeCallbacks(scanTimeout);
    }

    /**
     * Connects to a hotspot: with its first password when it has one (typed or from the server),
     * else through the phone's saved configuration of that SSID, else (open network) a new one. The
     * network is added or updated and enabled, and a password used is kept, encrypted, for showing
     * and copying later. Returns the network id, or -1 when the phone refused it.
     */
    @SuppressWarnings("deprecation")
    public int connect(WifiHotspots hotspot) {
        WifiManager manager = manager();
        String password = hotspot.hasPassword() ? hotspot.getPasswords().get(0) : null;
        WifiConfiguration saved = findConfiguration(hotspot.getSsid());
        int networkId;
        if (password == null && saved != null) {
            networkId = saved.networkId;
        } else {
            WifiConfiguration config = newConfiguration(hotspot, password);
            if (saved != null) {
                config.networkId = saved.networkId;
                networkId = manager.updateNetwork(config);
            } else {
                networkId = manager.addNetwork(config);
            }
        }
        if (networkId == -1 || !manager.enableNetwork(networkId, true)) {
            return -1;
        }
        manager.reconnect();
        hotspot.setNetworkId(networkId);
        if (!TextUtils.isEmpty(password)) {
            NetworkUtil.storePassword(context, hotspot.getSsid(), AesCipher.getInstance().encrypt(password));
        }
        return networkId;
    }

    /** The phone's configuration for this hotspot's security: none, a WEP key or a WPA passphrase. */
    @SuppressWarnings("deprecation")
    static WifiConfiguration newConfiguration(WifiHotspots hotspot, String password) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + hotspot.getSsid() + "\"";
        if (hotspot.getSecurity() == 0 || password == null) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (hotspot.getSecurity() == 1) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            config.wepKeys[0] = password.matches("[0-9A-Fa-f]{10}|[0-9A-Fa-f]{26}") ? password : "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            config.preSharedKey = "\"" + password + "\"";
        }
        return config;
    }

    /** Starts or stops the phone's hotspot through the hidden setWifiApEnabled(); false where the phone does not offer it. */
    public boolean setWifiApEnabled(WifiConfiguration config, boolean enabled) {
        try {
            Method method = WifiManager.class.getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
            return ((Boolean) method.invoke(manager(), config, enabled)).booleanValue();
        } catch (Throwable e) {
            AppLog.log("setWifiApEnabled unavailable: " + e);
            return false;
        }
    }

    /** Removes the saved network and the password kept for it. */
    @SuppressWarnings("deprecation")
    public boolean forget(WifiHotspots hotspot) {
        int networkId = getNetworkId(hotspot);
        NetworkUtil.storePassword(context, hotspot.getSsid(), null);
        if (networkId == -1) {
            return false;
        }
        boolean ok = manager().removeNetwork(networkId);
        manager().saveConfiguration();
        hotspot.setNetworkId(-1);
        return ok;
    }

    /** ScanResults to hotspots (null gives an empty list). */
    public static List<WifiHotspots> toHotspots(List results) {
        List<WifiHotspots> hotspots = new ArrayList<WifiHotspots>();
        if (results == null) {
            return hotspots;
        }
        for (Object item : results) {
            if (item instanceof ScanResult) {
                ScanResult result = (ScanResult) item;
                WifiHotspots hotspot = new WifiHotspots(result.SSID, result.BSSID, securityOf(result.capabilities),
                        signalOf(result.level));
                hotspot.setNetworkId(getInstance().getNetworkId(hotspot));
                hotspots.add(hotspot);
            }
        }
        return hotspots;
    }

    /** 0 open, 1 WEP, 2 WPA/WPA2/WPA3 personal, 3 enterprise (EAP), from a ScanResult's capabilities. */
    static int securityOf(String capabilities) {
        if (capabilities == null) {
            return 0;
        }
        if (capabilities.contains("EAP")) {
            return 3;
        }
        if (capabilities.contains("PSK") || capabilities.contains("SAE") || capabilities.contains("WPA")) {
            return 2;
        }
        return capabilities.contains("WEP") ? 1 : 0;
    }

    /** RSSI as a percentage: -100 dBm or weaker is 0, -50 dBm or stronger is 100. */
    static int signalOf(int rssi) {
        return Math.max(0, Math.min(100, 2 * (rssi + 100)));
    }

    /**
     * The hotspots the app can list and connect to: hidden networks (no SSID) and enterprise (EAP)
     * ones are left out, and each SSID is kept once, the copy the server knows a password for, else
     * the one with the strongest signal, in the order the SSIDs first appear.
     */
    public static List<WifiHotspots> filterHotspots(List hotspots) {
        Map<String, WifiHotspots> bySsid = new LinkedHashMap<String, WifiHotspots>();
        if (hotspots == null) {
            return new ArrayList<WifiHotspots>();
        }
        for (Object item : hotspots) {
            if (!(item instanceof WifiHotspots)) {
                continue;
            }
            WifiHotspots hotspot = (WifiHotspots) item;
            if (TextUtils.isEmpty(hotspot.getSsid()) || hotspot.getSecurity() == 3) {
                continue;
            }
            WifiHotspots kept = bySsid.get(hotspot.getSsid());
            if (kept == null || (hotspot.hasPassword() && !kept.hasPassword())
                    || (hotspot.hasPassword() == kept.hasPassword() && hotspot.getSignalLevel() > kept.getSignalLevel())) {
                bySsid.put(hotspot.getSsid(), hotspot);
            }
        }
        return new ArrayList<WifiHotspots>(bySsid.values());
    }

    /** The hotspots joined without typing a password: open, saved, and those the server gave a password for. */
    public static List<WifiHotspots> getOpenHotspots(List<WifiHotspots> hotspots) {
        List<WifiHotspots> open = new ArrayList<WifiHotspots>();
        for (WifiHotspots hotspot : hotspots) {
            if (hotspot.getSecurity() == 0 || hotspot.isSaved() || hotspot.hasPassword()) {
                open.add(hotspot);
            }
        }
        return open;
    }

    /** Fills each hotspot with what the password server said about its BSSID earlier. */
    public static void applyCache(Map<String, WifiHotspots> cache, List hotspots) {
        if (cache == null || hotspots == null) {
            return;
        }
        for (Object item : hotspots) {
            WifiHotspots hotspot = (WifiHotspots) item;
            WifiHotspots known = hotspot.getBssid() == null ? null : cache.get(hotspot.getBssid().toLowerCase());
            if (known != null && known != hotspot) {
                hotspot.setPasswords(known.getPasswords());
                hotspot.setPasswordState(known.getPasswordState());
            }
        }
    }

    /** Keeps the server's answer for each asked hotspot, by BSSID. */
    public static void saveToCache(List hotspots, Map<String, WifiHotspots> cache) {
        if (cache == null || hotspots == null) {
            return;
        }
        for (Object item : hotspots) {
            WifiHotspots hotspot = (WifiHotspots) item;
            if (hotspot.getBssid() != null && hotspot.getPasswordState() >= 0) {
                cache.put(hotspot.getBssid().toLowerCase(), hotspot);
            }
        }
    }

    /** True when the connection is to this hotspot's SSID. */
    public static boolean matches(WifiInfo info, WifiHotspots hotspot) {
        if (info == null || hotspot == null || info.getSSID() == null) {
            return false;
        }
        String ssid = unquote(info.getSSID());
        return !TextUtils.isEmpty(ssid) && !WifiManager.UNKNOWN_SSID.equals(info.getSSID()) && ssid.equals(hotspot.getSsid());
    }

    /** The hotspot of the list the phone is connected to, or null. */
    public static WifiHotspots findConnected(List hotspots) {
        WifiInfo info = getInstance().getConnectionInfo();
        for (Object item : hotspots) {
            if (matches(info, (WifiHotspots) item)) {
                return (WifiHotspots) item;
            }
        }
        return null;
    }

    /** Records the network the phone is on (null when not on Wi-Fi). */
    public static void setNetworkState(Context context, AdCache.CurrentWifi state) {
        AdCache.currentWifi = state;
    }

    static String unquote(String ssid) {
        return ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"") ? ssid.substring(1, ssid.length() - 1) : ssid;
    }

    /**
     * Asks the password server which of these hotspots have a shared password. The listener gets,
     * on the main thread, the same hotspots with their passwords and password state filled in and
     * 200 when it knows at least one, null and 301 when it knows none, or null and an error code
     * (191 DNS, 192 connect, 501 timeout, 190 other network error, 193 bad answer, else the HTTP status).
     */
    public static void querySpots(Context context, List hotspots, String queryType, HotspotQueryListener listener) {
        List<WifiHotspots> spots = new ArrayList<WifiHotspots>();
        JSONObject body = new JSONObject();
        try {
            JSONArray items = new JSONArray();
            for (Object item : hotspots) {
                WifiHotspots spot = (WifiHotspots) item;
                spots.add(spot);
                items.put(new JSONObject().put("ssid", spot.getSsid()).put("bssid", spot.getBssid())
                        .put("security", spot.getSecurity()));
            }
            body.put("type", queryType).put("spots", items);
        } catch (JSONException e) {
            listener.onScanResult(null, CODE_RESULT_ERROR);
            return;
        }
        String url = context.getString(R.string.password_server_url) + "query";
        MainHandler.getWorkHandler().post(new ServerCall(url, body, spots, listener));
    }

    /** Shares a hotspot's password with the password server; the listener gets the hotspot and 200, or null and an error code. */
    public static void sharePassword(Context context, WifiHotspots hotspot, String password, HotspotQueryListener listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("ssid", hotspot.getSsid()).put("bssid", hotspot.getBssid()).put("security", hotspot.getSecurity())
                    .put("password", password);
        } catch (JSONException e) {
            listener.onScanResult(null, CODE_RESULT_ERROR);
            return;
        }
        List<WifiHotspots> spots = new ArrayList<WifiHotspots>();
        spots.add(hotspot);
        String url = context.getString(R.string.password_server_url) + "share";
        MainHandler.getWorkHandler().post(new ServerCall(url, body, spots, listener, true));
    }

    static String spotKey(String ssid, String bssid) {
        return (bssid == null ? "" : bssid.toLowerCase()) + "/" + ssid;
    }

    /** One POST to the password server, run on the worker; the answer goes to the main looper. */
    static class ServerCall implements Runnable {
        final String url;
        final JSONObject body;
        final List<WifiHotspots> spots;
        final HotspotQueryListener listener;
        final boolean share;

        ServerCall(String url, JSONObject body, List<WifiHotspots> spots, HotspotQueryListener listener) {
            this(url, body, spots, listener, false);
        }

        ServerCall(String url, JSONObject body, List<WifiHotspots> spots, HotspotQueryListener listener, boolean share) {
            this.url = url;
            this.body = body;
            this.spots = spots;
            this.listener = listener;
            this.share = share;
        }

        @Override
        public void run() {
            int code;
            Map<String, List<String>> found = new HashMap<String, List<String>>();
            try {
                JSONObject reply = request(url, body);
                code = reply.getInt("code");
                JSONArray items = reply.optJSONArray("spots");
                for (int i = 0; items != null && i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    JSONArray passwords = item.getJSONArray("passwords");
                    List<String> list = new ArrayList<String>();
                    for (int j = 0; j < passwords.length(); j++) {
                        list.add(passwords.getString(j));
                    }
                    found.put(spotKey(item.optString("ssid"), item.optString("bssid")), list);
                }
            } catch (HttpStatusException e) {
                code = e.status;
            } catch (UnknownHostException e) {
                code = CODE_DNS_ERROR;
            } catch (SocketTimeoutException e) {
                code = CODE_TIMEOUT;
            } catch (ConnectException e) {
                code = CODE_CONNECT_ERROR;
            } catch (IOException e) {
                code = CODE_NET_ERROR;
            } catch (JSONException e) {
                code = CODE_RESULT_ERROR;
            }
            AppLog.log("password server " + url + " -> " + code);
            MainHandler.getMainHandler().post(new ServerReply(this, found, code));
        }
    }

    /** Fills the hotspots with the server's answer on the main thread and calls the listener. */
    static class ServerReply implements Runnable {
        final ServerCall call;
        final Map<String, List<String>> found;
        final int code;

        ServerReply(ServerCall call, Map<String, List<String>> found, int code) {
            this.call = call;
            this.found = found;
            this.code = code;
        }

        @Override
        public void run() {
            if (call.share) {
                call.listener.onScanResult(code == CODE_OK ? call.spots.get(0) : null, code);
                return;
            }
            if (code != CODE_OK && code != CODE_NO_PASSWORD) {
                call.listener.onScanResult(null, code);
                return;
            }
            int known = 0;
            for (WifiHotspots spot : call.spots) {
                List<String> passwords = found.get(spotKey(spot.getSsid(), spot.getBssid()));
                if (passwords != null && !passwords.isEmpty()) {
                    spot.setPasswords(passwords);
                    spot.setPasswordState(1);
                    known++;
                } else {
                    spot.setPasswordState(0);
                }
            }
            if (known == 0) {
                call.listener.onScanResult(null, CODE_NO_PASSWORD);
            } else {
                call.listener.onScanResult(new ArrayList<WifiHotspots>(call.spots), CODE_OK);
            }
        }
    }

    static class HttpStatusException extends IOException {
        final int status;

        HttpStatusException(int status) {
            super("HTTP " + status);
            this.status = status;
        }
    }

    /**
     * POSTs JSON (GETs when body is null) and reads the JSON answer; a status other than 200 is
     * thrown as HttpStatusException.
     */
    static JSONObject request(String url, JSONObject body) throws IOException, JSONException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(HTTP_TIMEOUT_MS);
            conn.setReadTimeout(HTTP_TIMEOUT_MS);
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = conn.getOutputStream();
                out.write(body.toString().getBytes("UTF-8"));
                out.close();
            }
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new HttpStatusException(status);
            }
            return new JSONObject(readAll(conn.getInputStream()));
        } finally {
            conn.disconnect();
        }
    }

    static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /** The scan finished: hand its results on. */
    static class ScanDoneReceiver extends BroadcastReceiver {
        final WifiHelper helper;

        ScanDoneReceiver(WifiHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            helper.deliverScanResults();
        }
    }

    /** No scan result came in time (or the scan was refused): hand on the last results. */
    static class ScanTimeoutTask implements Runnable {
        final WifiHelper helper;

        ScanTimeoutTask(WifiHelper helper) {
            this.helper = helper;
        }

        @Override
        public void run() {
            helper.deliverScanResults();
        }
    }
}
