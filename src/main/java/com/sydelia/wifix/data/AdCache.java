package com.sydelia.wifix.data;

import com.sydelia.wifix.data.bean.ResultAD;
import com.sydelia.wifix.data.entity.WifiHotspots;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Process-wide cache shared by the screens and the services. */
public class AdCache {
    public static List<ResultAD> ads = new ArrayList<ResultAD>();
    public static List<ResultAD> discoveryAds;
    public static ResultAD resultAd;
    /** Keyed, sorted spots found by the screen-on query. */
    public static ArrayList<WifiHotspots> screenSpots;
    /** The hotspots of the last list shown. */
    public static List<WifiHotspots> hotspots;
    /** Password-server answers by BSSID, kept between scans. */
    public static Map<String, WifiHotspots> hotspotCache = Collections.synchronizedMap(new HashMap<String, WifiHotspots>());
    /** Secured spots whose password state is still unknown. */
    public static List<WifiHotspots> unresolvedSpots;
    public static boolean queryRunning;
    public static CurrentWifi currentWifi;

    public static String deviceId;
    public static String appVersion;
    public static String channel;
    public static String region;

    /** The connected network, its SSID as WifiInfo reports it (quoted). */
    public static class CurrentWifi {
        public String ssid;
    }
}
