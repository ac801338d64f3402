/*
 * Handles the first stage of a hotspot query. It converts the raw scan list to WifiHotspots, keeps
 * the ones filterHotspots accepts, and gathers the servers of every kept spot. If any servers were
 * collected, it sends them with AppConstants.QUERY_TYPE to WifiHelper.querySpots, and
 * SpotResultCallback handles the answer.
 */
package com.sydelia.wifix.service;

import com.sydelia.wifix.data.AppConstants;
import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.util.AppLog;
import com.sydelia.wifix.util.WifiHelper;

import java.util.ArrayList;
import java.util.List;

class SpotQueryCallback implements WifiHelper.HotspotQueryListener {

    final ScreenSpotQueryTask queryTask;
    /**
     * SpotResultCallback reads this value through the parent reference to report how long the
     * whole query took.
     */
    final long startTime;

    SpotQueryCallback(ScreenSpotQueryTask queryTask, long startTime) {
        this.queryTask = queryTask;
        this.startTime = startTime;
    }

    @Override
    public void onScanResult(Object scanResults, int errorCode) {
        List list = (List) scanResults;

        List<WifiHotspots> wifiHotspotsList = WifiHelper.toHotspots(list);
        List<WifiHotspots> supportSpots = new ArrayList<>();
        supportSpots.addAll(WifiHelper.filterHotspots(wifiHotspotsList));
        List openServerList = new ArrayList<>();
        for (int j = 0; j < supportSpots.size(); j++) {
            WifiHotspots spot = supportSpots.get(j);
            openServerList.addAll(spot.getServers());

        }
        AppLog.log("querySpots : " + openServerList.toString());
        // With an empty list no request is sent, so no query time or result is tracked for this
        // scan.
        if (openServerList.size() > 0) {
            WifiHelper.querySpots(queryTask.service, openServerList, AppConstants.QUERY_TYPE, new SpotResultCallback(this));
        }

    }
}
