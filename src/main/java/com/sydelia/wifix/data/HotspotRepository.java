package com.sydelia.wifix.data;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the last safety-check result of each network ("encrypt", "arp", "dns", "total", plus
 * "ssid" and "bssid") in preferences, looked up by SSID, or by BSSID.
 */
public class HotspotRepository {
    static final String PREFS = "wifix_check_results";
    private static HotspotRepository instance;
    private final SharedPreferences prefs;

    private HotspotRepository(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized HotspotRepository getInstance(Context context) {
        if (instance == null) {
            instance = new HotspotRepository(context);
        }
        return instance;
    }

    /** Stores a check result; it replaces the one kept for the same SSID and for the same BSSID. */
    public void saveCheckResult(String ssid, String bssid, JSONObject result) {
        try {
            JSONObject record = new JSONObject(result.toString());
            record.put("ssid", ssid);
            record.put("bssid", bssid);
            SharedPreferences.Editor editor = prefs.edit().putString("ssid:" + ssid, record.toString());
            if (bssid != null) {
                editor.putString("bssid:" + bssid, record.toString());
            }
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The last result for this SSID, or null. */
    public JSONObject getCheckResult(String ssid) {
        return read("ssid:" + ssid);
    }

    /** The last result recorded for this BSSID, or null. */
    public JSONObject findByBssid(String bssid) {
        return read("bssid:" + bssid);
    }

    private JSONObject read(String key) {
        String text = prefs.getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
