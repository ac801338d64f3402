package com.sydelia.wifix.service;

import android.text.TextUtils;

import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.data.AdCache;
import com.sydelia.wifix.data.adapter.WifiListAdapter;
import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.ui.widget.floatview.FloatViewManager;
import com.sydelia.wifix.util.AppLog;
import com.sydelia.wifix.util.MainHandler;
import com.sydelia.wifix.util.NetworkUtil;
import com.sydelia.wifix.util.WifiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class SpotResultCallback implements WifiHelper.HotspotQueryListener {

    final SpotQueryCallback parent;

    SpotResultCallback(SpotQueryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onScanResult(Object obj, int errorCode) {
        try {
            if (obj == null || errorCode != 200) {
                if (errorCode == 301) {
                    final long time = System.currentTimeMillis() - parent.startTime;
                    StatsTracker.getInstance().trackQueryTime(time);
                    StatsTracker.getInstance().trackQueryResult(0, "NO_PASSWORD");
                } else {
                    // 出错
                    String tag;
                    if (errorCode == 191) {
                        if (!NetworkUtil.isNetworkAvailable(WiFiScreenService.appContext)) {
                            tag = "NO_NETWORK";
                        } else {
                            tag = "DNS_ERROR";
                        }
                    } else if (errorCode == 190) {
                        tag = "NET_ERROR";
                    } else if (errorCode == 501) {
                        tag = "TIMEOUT";
                    } else if (errorCode == 192) {
                        tag = "CONNECT_ERROR";
                    } else if (errorCode == 193) {
                        tag = "RESULT_ERROR";
                    } else {
                        tag = "HTTP" + errorCode;
                    }
                    StatsTracker.getInstance().trackQueryError(tag);
                }
                return;
            }

            AppLog.log("screen query " + ((ArrayList) obj).toString());

            ArrayList result = (ArrayList) obj;
            if (result != null && result.size() > 0) {
                parent.queryTask.service.broadcastSpots(result);
            } else {
                AppLog.log("keys null or size 0 ");
            }
            final List<WifiHotspots> currentSpots = WifiHelper.filterHotspots(result);
            ArrayList<WifiHotspots> hasKeySpots = new ArrayList<WifiHotspots>();

            for (int i = 0; i < currentSpots.size(); i++) {
                WifiHotspots spots = currentSpots.get(i);
                if (spots.hasPassword() && spots.getSecurity() != 0)
                    hasKeySpots.add(spots);
            }
            AppLog.trace("hasKeySpots.size() = " + hasKeySpots.size());
            if (hasKeySpots.size() > 0) {
                int keySpotSize = hasKeySpots.size();
                // 查询后发现有密码热点
                final long time = System.currentTimeMillis() - parent.startTime;
                StatsTracker.getInstance().trackQueryTime(time);
                StatsTracker.getInstance().trackQueryResult(keySpotSize, "GOT_PASSWORD");

            } else {
                // 查询后发现没有密码热点
                final long time = System.currentTimeMillis() - parent.startTime;
                StatsTracker.getInstance().trackQueryTime(time);
                StatsTracker.getInstance().trackQueryResult(0, "NO_PASSWORD");
            }

            Collections.sort(hasKeySpots);
            if (!TextUtils.isEmpty(WifiListAdapter.connectingSsid)) {

                for (int i = 0; i < hasKeySpots.size(); i++) {
                    WifiHotspots spots = hasKeySpots.get(i);
                    if (WifiListAdapter.connectingSsid.equalsIgnoreCase(spots.getSsid())) {
                        hasKeySpots.remove(spots);
                        hasKeySpots.add(0, spots);
                    }
                }
            }
            if (hasKeySpots.size() > 0) {
                AdCache.screenSpots = hasKeySpots;
                AppLog.log("SCREEN SPOT : " + hasKeySpots.toString());
                FloatViewManager.show(parent.queryTask.service, hasKeySpots.size());
                MainHandler.getUiHandler().postDelayed(parent.queryTask.service.hideFloatTask, 30000);
            } else {
                AdCache.screenSpots = null;
            }
        } catch (Exception e) {
            StatsTracker.getInstance().trackQueryError("RESULT_ERROR");
            e.printStackTrace();
        }
    }
}
