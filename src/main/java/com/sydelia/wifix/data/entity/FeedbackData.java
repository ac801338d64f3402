/*
 * Collects the user's feedback through setters and turns it into one JSONObject with toJson: the
 * string fields go under snake_case keys, and the nearby hotspots go into a "hotspots" array of
 * bssid, ssid and security objects. The setters can be called in any order and any number of times
 * before toJson, which reads the fields as they are at that moment.
 */
package com.sydelia.wifix.data.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** What the user reports from the feedback screen, with the app identity and the nearby hotspots. */
public class FeedbackData {
    private List<HotspotInfo> hotspots;
    private String reason;
    private String deviceId;
    private String appVersion;
    private String channel;
    private String userId;
    private String region;
    private String extra;
    private String macAddress;

    /**
     * A plain public-field record for one nearby access point; toJson copies its three fields into
     * one element of the array.
     */
    public static class HotspotInfo {
        public String bssid;
        public String ssid;
        public int security;
    }

    public void setHotspots(List<HotspotInfo> hotspots) {
        this.hotspots = hotspots;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // On Android's JSONObject, putting a null value removes the key, so a field that was never
        // set is left out of the output rather than sent as null.
        json.put("reason", reason);
        json.put("device_id", deviceId);
        json.put("app_version", appVersion);
        json.put("channel", channel);
        json.put("user_id", userId);
        json.put("region", region);
        json.put("extra", extra);
        json.put("mac", macAddress);
        JSONArray list = new JSONArray();
        // A null list still yields an empty "hotspots" array, so that key is always present in the
        // output.
        if (hotspots != null) {
            for (HotspotInfo info : hotspots) {
                // Each hotspot becomes its own object, built by chained puts, and security goes in
                // as a number.
                list.put(new JSONObject().put("bssid", info.bssid).put("ssid", info.ssid).put("security", info.security));
            }
        }
        json.put("hotspots", list);
        return json;
    }
}
