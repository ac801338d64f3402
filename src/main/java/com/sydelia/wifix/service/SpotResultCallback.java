/*
 * Handles the server's answer to a hotspot query. Failures are reported to StatsTracker under a
 * tag chosen from the error code. On success it broadcasts the returned spots and keeps those with
 * a password and non-zero security. It then records the query time and the count, sorts the kept
 * spots and moves the one matching WifiListAdapter.connectingSsid to the front. If any spots
 * remain they become AdCache.screenSpots and the float view shows their count for 30 seconds;
 * otherwise the cache is cleared.
 */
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
    public void onScanResult(Object answer, int errorCode) {
        try {
            if (answer == null || errorCode != WifiHelper.CODE_OK) {
                // CODE_NO_PASSWORD counts as a completed query with zero results, so it records
                // time and result just as a success does. Every other failure records only an
                // error tag.
                if (errorCode == WifiHelper.CODE_NO_PASSWORD) {
                    final long time = System.currentTimeMillis() - parent.startTime;
                    StatsTracker.getInstance().trackQueryTime(time);
                    StatsTracker.getInstance().trackQueryResult(0, "NO_PASSWORD");
                } else {
                    // 出错
                    String tag;
                    if (errorCode == WifiHelper.CODE_DNS_ERROR) {
                        // A DNS error is tagged NO_NETWORK when no network is available, which
                        // counts lookups that failed for lack of connectivity separately from real
                        // DNS errors.
                        if (!NetworkUtil.isNetworkAvailable(WiFiScreenService.appContext)) {
                            tag = "NO_NETWORK";
                        } else {
                            tag = "DNS_ERROR";
                        }
                    } else if (errorCode == WifiHelper.CODE_NET_ERROR) {
                        tag = "NET_ERROR";
                    } else if (errorCode == WifiHelper.CODE_TIMEOUT) {
                        tag = "TIMEOUT";
                    } else if (errorCode == WifiHelper.CODE_CONNECT_ERROR) {
                        tag = "CONNECT_ERROR";
                    } else if (errorCode == WifiHelper.CODE_RESULT_ERROR) {
                        tag = "RESULT_ERROR";
                    } else {
                        // Unlisted codes become "HTTP" plus the number; for example, a code of 500
                        // gives the tag HTTP500.
                        tag = "HTTP" + errorCode;
                    }
                    StatsTracker.getInstance().trackQueryError(tag);
                }
                // Returning here leaves AdCache.screenSpots and the float view as they were.
                return;
            }

            AppLog.log("screen query " + answer);

            ArrayList result = (ArrayList) answer;
            if (result != null && result.size() > 0) {
                // The full answer is broadcast before filtering, so listeners receive every
                // returned spot, not only those with passwords.
                parent.queryTask.service.broadcastSpots(result);
            } else {
                AppLog.log("keys null or size 0 ");
            }
            final List<WifiHotspots> currentSpots = WifiHelper.filterHotspots(result);
            ArrayList<WifiHotspots> hasKeySpots = new ArrayList<WifiHotspots>();

            for (int i = 0; i < currentSpots.size(); i++) {
                WifiHotspots spot = currentSpots.get(i);
                // Both conditions must hold: a spot that has a password but security 0 is left
                // out.
                if (spot.hasPassword() && spot.getSecurity() != 0)
                    hasKeySpots.add(spot);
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

            // Sorting uses WifiHotspots' own ordering. It runs before the move below so that the
            // connecting spot ends up first.
            Collections.sort(hasKeySpots);
            if (!TextUtils.isEmpty(WifiListAdapter.connectingSsid)) {

                // Moving a match from index i to index 0 shifts only the already-checked items
                // right, so no spot is skipped. If several spots match, the last one found ends up
                // first; for example, [A,B,C] with B and C matching becomes [C,B,A].
                for (int i = 0; i < hasKeySpots.size(); i++) {
                    WifiHotspots spot = hasKeySpots.get(i);
                    if (WifiListAdapter.connectingSsid.equalsIgnoreCase(spot.getSsid())) {
                        hasKeySpots.remove(spot);
                        hasKeySpots.add(0, spot);
                    }
                }
            }
            if (hasKeySpots.size() > 0) {
                AdCache.screenSpots = hasKeySpots;
                AppLog.log("SCREEN SPOT : " + hasKeySpots.toString());
                FloatViewManager.show(parent.queryTask.service, hasKeySpots.size());
                // This delayed hide is the one ScreenStateReceiver removes on screen on or off.
                MainHandler.getMainHandler().postDelayed(parent.queryTask.service.hideFloatTask, 30000);
            } else {
                AdCache.screenSpots = null;
            }
        } catch (Exception e) {
            StatsTracker.getInstance().trackQueryError("RESULT_ERROR");
            e.printStackTrace();
        }
    }
}
