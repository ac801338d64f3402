/*
 * Turns a finished Wi-Fi scan into the ordered list the connect screen shows. It converts raw
 * results to hotspots, applies the shared cache, filters, sorts and groups them as the
 * password-query path does, moves the connected and connecting networks to the top, and posts the
 * list with the request code of the ScanTask that started it. It also counts the scan once per
 * clearing of the presenter's busy flag, and may schedule a delayed hotspot list task.
 */
package com.sydelia.wifix.ui.connect;

import android.text.TextUtils;

import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.data.AdCache;
import com.sydelia.wifix.data.adapter.WifiListAdapter;
import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.util.MainHandler;
import com.sydelia.wifix.util.WifiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ScanCompleteCallback implements WifiHelper.HotspotQueryListener {
    final ScanTask scanTask;

    ScanCompleteCallback(ScanTask scanTask) {
        this.scanTask = scanTask;
    }

    @Override
    public void onScanResult(Object result, int code) {
        List<WifiHotspots> list = WifiHelper.toHotspots((List) result);
        // compareAndSet changes busy from false to true only once, so only the first scan after
        // busy is cleared is counted.
        if (scanTask.presenter.busy.compareAndSet(false, true)) {
            StatsTracker.getInstance().trackScanCount(list.size());
        }
        // A one-shot step: the static flag is cleared here, so only the first non-empty scan
        // copies its hotspots and runs the list task 150000 ms (150 s) later on the work handler.
        if (ConnectPresenter.reportPending && list != null && list.size() > 0) {
            List reportList = new ArrayList();
            reportList.addAll(list);
            ConnectPresenter.reportPending = false;
            MainHandler.getWorkHandler().postDelayed(new DelayedListTask(this, reportList), 150000);
        }
        List<WifiHotspots> hotspots = new ArrayList<>();
        // The cache is applied to the unfiltered list before filtering, unlike the query path,
        // which applies it to the final ordered list.
        WifiHelper.applyCache(AdCache.hotspotCache, list);
        hotspots.addAll(WifiHelper.filterHotspots(list));
        List openSpots = new ArrayList();
        List passwordSpots = new ArrayList();
        List savedSpots = new ArrayList();
        List otherSpots = new ArrayList();
        Collections.sort(hotspots);
        AdCache.unresolvedSpots = new ArrayList();
        // Same grouping as the password query: open, has a password, saved, then the rest, with
        // secured hotspots whose password state is -1 or lower collected as unresolved.
        for (int i = 0; i < hotspots.size(); i++) {
            if (hotspots.get(i).getSecurity() == 0) {
                openSpots.add(hotspots.get(i));
            } else if (hotspots.get(i).hasPassword()) {
                passwordSpots.add(hotspots.get(i));
            } else if (WifiHelper.getInstance().getNetworkId(hotspots.get(i)) != -1) {
                savedSpots.add(hotspots.get(i));
            } else {
                otherSpots.add(hotspots.get(i));
            }
            if (hotspots.get(i).getSecurity() != 0 && hotspots.get(i).getPasswordState() <= -1) {
                AdCache.unresolvedSpots.add(hotspots.get(i));
            }
        }
        hotspots.clear();
        hotspots.addAll(passwordSpots);
        hotspots.addAll(savedSpots);
        hotspots.addAll(openSpots);
        hotspots.addAll(otherSpots);
        // The connected hotspot is recorded as the presenter's current state and moved to the
        // front.
        WifiHotspots connected = WifiHelper.findConnected(hotspots);
        if (connected != null) {
            scanTask.presenter.state.setCurrent(connected);
            hotspots.remove(connected);
            hotspots.add(0, connected);
        }
        if (!TextUtils.isEmpty(WifiListAdapter.connectingSsid)) {
            for (int i = 0; i < hotspots.size(); i++) {
                WifiHotspots hotspot = hotspots.get(i);
                if (WifiListAdapter.connectingSsid.equalsIgnoreCase(hotspot.getSsid())) {
                    hotspots.remove(hotspot);
                    hotspots.add(0, hotspot);
                }
            }
        }
        // Posts the ordered list with the original request code, at once.
        scanTask.presenter.sendDelayed(scanTask.code, hotspots, 0);
    }
}
