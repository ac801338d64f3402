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

/**
 * Orders fresh scan results: keyed networks, saved networks, open networks, then the rest, with
 * the connected and connecting networks moved to the top.
 */
class ScanCompleteCallback implements WifiHelper.HotspotQueryListener {
    final ScanTask scanTask;

    ScanCompleteCallback(ScanTask scanTask) {
        this.scanTask = scanTask;
    }

    @Override
    public void onScanResult(Object result, int code) {
        List<WifiHotspots> list = WifiHelper.toHotspots((List) result);
        // Only the first result after busy was false is counted, so the scan count is tracked once
        // until busy is reset elsewhere.
        if (scanTask.presenter.busy.compareAndSet(false, true)) {
            StatsTracker.getInstance().trackScanCount(list.size());
        }
        // A one-off report: the flag is cleared before posting, so only one copy of the list is
        // sent, 150000 ms (2.5 minutes) later.
        if (ConnectPresenter.reportPending && list != null && list.size() > 0) {
            List arrayList = new ArrayList();
            arrayList.addAll(list);
            ConnectPresenter.reportPending = false;
            MainHandler.getWorkHandler().postDelayed(new DelayedListTask(this, arrayList), 150000);
        }
        List<WifiHotspots> arrayList2 = new ArrayList<>();
        // The cache is applied before filtering, so hasPassword and getPasswordState below see
        // cached values.
        WifiHelper.applyCache(AdCache.hotspotCache, list);
        arrayList2.addAll(WifiHelper.filterHotspots(list));
        List arrayList3 = new ArrayList();
        List tmpWifiHotList = new ArrayList();
        List arrayList5 = new ArrayList();
        List arrayList6 = new ArrayList();
        // Sorting first keeps each of the four buckets in sorted order after the regroup below.
        Collections.sort(arrayList2);
        // Rebuilt on every scan, so it only ever holds secured spots from this result whose
        // password state is -1 or lower.
        AdCache.unresolvedSpots = new ArrayList();
        for (int i2 = 0; i2 < arrayList2.size(); i2++) {
            if (arrayList2.get(i2).getSecurity() == 0) {
                arrayList3.add(arrayList2.get(i2));
            } else if (arrayList2.get(i2).hasPassword()) {
                tmpWifiHotList.add(arrayList2.get(i2));
            } else if (WifiHelper.getInstance().getNetworkId(arrayList2.get(i2)) != -1) {
                arrayList5.add(arrayList2.get(i2));
            } else {
                arrayList6.add(arrayList2.get(i2));
            }
            if (arrayList2.get(i2).getSecurity() != 0 && arrayList2.get(i2).getPasswordState() <= -1) {
                AdCache.unresolvedSpots.add(arrayList2.get(i2));
            }
        }
        // Final order is: has password, saved in the system (network id not -1), open, then
        // unknown secured.
        arrayList2.clear();
        arrayList2.addAll(tmpWifiHotList);
        arrayList2.addAll(arrayList5);
        arrayList2.addAll(arrayList3);
        arrayList2.addAll(arrayList6);
        // The connected network, if any, is recorded as current and moved to index 0.
        WifiHotspots connected = WifiHelper.findConnected(arrayList2);
        if (connected != null) {
            scanTask.presenter.state.setCurrent(connected);
            arrayList2.remove(connected);
            arrayList2.add(0, connected);
        }
        // A network that is connecting is moved in front even of the connected one, because this
        // runs after that step.
        if (!TextUtils.isEmpty(WifiListAdapter.connectingSsid)) {
            for (int i = 0; i < arrayList2.size(); i++) {
                WifiHotspots wifiHotspots = arrayList2.get(i);
                if (WifiListAdapter.connectingSsid.equalsIgnoreCase(wifiHotspots.getSsid())) {
                    arrayList2.remove(wifiHotspots);
                    arrayList2.add(0, wifiHotspots);
                }
            }
        }
        // Posts the ordered list with the original request code, at once.
        scanTask.presenter.sendDelayed(scanTask.code, arrayList2, 0);
    }
}
