/*
 * Handles the result of a hotspot password query. On success it caches the raw results, filters
 * and sorts the hotspots, groups them, moves the connected and connecting networks to the top, and
 * posts the list to the presenter with message code 2. Every outcome records analytics and shows a
 * tip when notify is set, and the first query after start is tracked separately through
 * ConnectPresenter.firstStart. State is shared through static fields: ConnectPresenter.firstQuery
 * and firstStart, and AdCache.queryRunning, hotspotCache and unresolvedSpots.
 */
package com.sydelia.wifix.ui.connect;

import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import com.sydelia.wifix.R;
import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.data.AdCache;
import com.sydelia.wifix.data.adapter.WifiListAdapter;
import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.util.AppLog;
import com.sydelia.wifix.util.GuideSettings;
import com.sydelia.wifix.util.MainHandler;
import com.sydelia.wifix.util.PrefUtil;
import com.sydelia.wifix.util.WifiHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class PasswordQueryCallback implements WifiHelper.HotspotQueryListener {
    final ConnectPresenter presenter;
    /**
     * List that is posted again if handling throws, so the view still receives a list after a
     * failure.
     */
    final List pendingList;
    /**
     * When true, the outcome is also shown to the user as a tip.
     */
    final boolean notify;
    /**
     * Query start time in epoch milliseconds; the elapsed time sent to analytics is measured from
     * it.
     */
    final long startTime;

    PasswordQueryCallback(ConnectPresenter connectPresenter, boolean notify, long startTime, List list) {
        presenter = connectPresenter;
        this.notify = notify;
        this.startTime = startTime;
        pendingList = list;
    }

    @Override
    public void onScanResult(Object result, int i) {
        // Cleared before anything else, so even a failing result marks the first query as done.
        ConnectPresenter.firstQuery = false;
        int size;
        List hasKeySpots;
        List list2;
        List arrayList;
        List arrayList2;
        WifiHotspots wifiHotspots;
        WifiInfo info;
        try {
            // Cleared on entry so a new query can start whatever the outcome below; the catch
            // clears it again.
            AdCache.queryRunning = false;
            // The list path needs both a non-null result and the OK code; otherwise the code alone
            // selects one of the branches below.
            if (result != null && i == WifiHelper.CODE_OK) {
                List arrayList3 = (ArrayList) result;
                // Only a non-empty result calls saveToCache, so an empty reply does not touch the
                // cache.
                if (arrayList3 != null && arrayList3.size() > 0) {
                    WifiHelper.saveToCache(arrayList3, AdCache.hotspotCache);
                }
                List<WifiHotspots> tmpWifiHotList2 = WifiHelper.filterHotspots((ArrayList) result);
                hasKeySpots = new ArrayList();
                list2 = new ArrayList();
                arrayList = new ArrayList();
                arrayList2 = new ArrayList();
                // arrayList3 is reused for the last group, since the raw result list it held is no
                // longer needed after filtering.
                arrayList3 = new ArrayList();
                // Sorting first keeps each group in the natural WifiHotspots order, because the
                // grouping below preserves relative order.
                Collections.sort(tmpWifiHotList2);
                // A fresh list replaces the shared unresolved set on every successful query.
                AdCache.unresolvedSpots = new ArrayList();
                // Each hotspot goes into exactly one group, tested in this order: open (security
                // 0), has a password, saved in the system (network id not -1), or the rest.
                for (int i2 = 0; i2 < tmpWifiHotList2.size(); i2++) {
                    if (tmpWifiHotList2.get(i2).getSecurity() == 0) {
                        list2.add(tmpWifiHotList2.get(i2));
                    } else if (tmpWifiHotList2.get(i2).hasPassword()) {
                        arrayList.add(tmpWifiHotList2.get(i2));
                    } else if (WifiHelper.getInstance().getNetworkId(tmpWifiHotList2.get(i2)) != -1) {
                        arrayList2.add(tmpWifiHotList2.get(i2));
                    } else {
                        arrayList3.add(tmpWifiHotList2.get(i2));
                    }
                    // Separately from the grouping, every secured hotspot whose password state is
                    // -1 or lower is recorded as unresolved.
                    if (tmpWifiHotList2.get(i2).getSecurity() != 0 && tmpWifiHotList2.get(i2).getPasswordState() <= -1) {
                        AdCache.unresolvedSpots.add(tmpWifiHotList2.get(i2));
                    }
                }
                // The list is rebuilt as password, saved, open, then the rest. For example, sorted
                // [open A, secured B with a password, secured C saved] becomes [B, C, A].
                tmpWifiHotList2.clear();
                tmpWifiHotList2.addAll(arrayList);
                tmpWifiHotList2.addAll(arrayList2);
                tmpWifiHotList2.addAll(list2);
                tmpWifiHotList2.addAll(arrayList3);
                info = WifiHelper.getInstance().getConnectionInfo();
                // i is reused as the index of the connected hotspot, and -1 means none was found.
                i = -1;
                wifiHotspots = null;
                // If several entries match the current connection, the last match wins. The same
                // pass collects secured hotspots that have a password, for the success statistics.
                for (size = 0; size < tmpWifiHotList2.size(); size++) {
                    WifiHotspots wifiHotspots2 = tmpWifiHotList2.get(size);
                    if (info != null && WifiHelper.matches(info, wifiHotspots2)) {
                        wifiHotspots = wifiHotspots2;
                        i = size;
                    }
                    if (wifiHotspots2.hasPassword() && wifiHotspots2.getSecurity() != 0) {
                        hasKeySpots.add(wifiHotspots2);
                    }
                }
                if (i != -1 && wifiHotspots != null) {
                    tmpWifiHotList2.remove(wifiHotspots);
                    tmpWifiHotList2.add(0, wifiHotspots);
                }
                // This runs after the connected hotspot is moved to the front. A hotspot whose
                // SSID matches the connecting SSID, compared ignoring case, is therefore placed
                // ahead of the connected one.
                if (!TextUtils.isEmpty(WifiListAdapter.connectingSsid)) {
                    for (i = 0; i < tmpWifiHotList2.size(); i++) {
                        WifiHotspots wifiHotspots3 = tmpWifiHotList2.get(i);
                        if (WifiListAdapter.connectingSsid.equalsIgnoreCase(wifiHotspots3.getSsid())) {
                            tmpWifiHotList2.remove(wifiHotspots3);
                            tmpWifiHotList2.add(0, wifiHotspots3);
                        }
                    }
                }
                // Cached data is merged into the final order, and the list is then posted with
                // message code 2 and no delay.
                WifiHelper.applyCache(AdCache.hotspotCache, tmpWifiHotList2);
                presenter.sendDelayed(2, tmpWifiHotList2, 0);
                // Without connection info, the presenter is asked to show no SSID.
                if (info == null) {
                        presenter.showSsid(null, 32);
                }
                // At least one secured hotspot has a password. The free-Wi-Fi guide is posted to
                // the main thread, and the count of such hotspots is reported as GOT_PASSWORD.
                if (hasKeySpots.size() > 0) {
                    MainHandler.getMainHandler().postDelayed(new FreeWifiGuideTask(this), 0);
                    if (notify) {
                        // The success tip appears only when notify is set and the guide_free
                        // preference is true.
                        if (PrefUtil.getBoolean(presenter.activity, "guide_free")) {
                                presenter.view.showTip(presenter.activity.getString(R.string.query_success));
                            }
                    }
                    AppLog.debug("hasKeySpots.size() = " + hasKeySpots.size());
                    size = hasKeySpots.size();
                    // Elapsed time is wall-clock time since startTime. For example, a query
                    // started at 1000 ms that finishes at 3500 ms reports 2500.
                    long elapsed = System.currentTimeMillis() - startTime;
                        // The first query after start clears firstStart and the first-launch flag
                        // and uses the first-query trackers; later queries use the regular ones.
                        // The same split repeats in every branch below.
                        if (ConnectPresenter.firstStart) {
                        ConnectPresenter.firstStart = false;
                            GuideSettings.setFirstLaunch(presenter.activity, false);
                            StatsTracker.getInstance().trackFirstQueryTime(elapsed);
                            StatsTracker.getInstance().trackFirstQueryResult(size, "GOT_PASSWORD");
                        } else {
                            StatsTracker.getInstance().trackQueryTime(elapsed);
                            StatsTracker.getInstance().trackQueryResult(size, "GOT_PASSWORD");
                        }
                } else {
                    // No secured hotspot has a password, so the result is reported as NO_PASSWORD
                    // with a count of 0.
                    if (notify) {
                            presenter.view.showTip(presenter.activity.getString(R.string.query_no_password));
                        }
                    long elapsed = System.currentTimeMillis() - startTime;
                        if (ConnectPresenter.firstStart) {
                        ConnectPresenter.firstStart = false;
                            GuideSettings.setFirstLaunch(presenter.activity, false);
                            StatsTracker.getInstance().trackFirstQueryTime(elapsed);
                            StatsTracker.getInstance().trackFirstQueryResult(0, "NO_PASSWORD");
                        } else {
                            StatsTracker.getInstance().trackQueryTime(elapsed);
                            StatsTracker.getInstance().trackQueryResult(0, "NO_PASSWORD");
                        }
                }
            } else if (i == WifiHelper.CODE_NO_PASSWORD) {
                // The server reported no password. The tip and NO_PASSWORD statistics match an
                // empty success, but no list is posted.
                if (notify) {
                        presenter.view.showTip(presenter.activity.getString(R.string.query_no_password));
                    }
                long elapsed = System.currentTimeMillis() - startTime;
                    if (ConnectPresenter.firstStart) {
                    ConnectPresenter.firstStart = false;
                        GuideSettings.setFirstLaunch(presenter.activity, false);
                        StatsTracker.getInstance().trackFirstQueryTime(elapsed);
                        StatsTracker.getInstance().trackFirstQueryResult(0, "NO_PASSWORD");
                    } else {
                        StatsTracker.getInstance().trackQueryTime(elapsed);
                        StatsTracker.getInstance().trackQueryResult(0, "NO_PASSWORD");
                    }
            } else if (i == WifiHelper.CODE_DNS_ERROR) {
                // This and the following named error codes show only the generic failure tip and
                // track a named error, with no timing and no list posted.
                if (notify) {
                        presenter.view.showTip(presenter.activity.getString(R.string.query_failed));
                    }
                    if (ConnectPresenter.firstStart) {
                    ConnectPresenter.firstStart = false;
                        GuideSettings.setFirstLaunch(presenter.activity, false);
                        StatsTracker.getInstance().trackFirstQueryError("DNS_ERROR");
                    } else {
                        StatsTracker.getInstance().trackQueryError("DNS_ERROR");
                    }
            } else if (i == WifiHelper.CODE_NET_ERROR) {
                    if (notify) {
                        presenter.view.showTip(presenter.activity.getString(R.string.query_failed));
                    }
                    if (ConnectPresenter.firstStart) {
                    ConnectPresenter.firstStart = false;
                        GuideSettings.setFirstLaunch(presenter.activity, false);
                        StatsTracker.getInstance().trackFirstQueryError("NET_ERROR");
                    } else {
                        StatsTracker.getInstance().trackQueryError("NET_ERROR");
                    }
            } else if (i == WifiHelper.CODE_TIMEOUT) {
                    if (notify) {
                        presenter.view.showTip(presenter.activity.getString(R.string.query_failed));
                    }
                    if (ConnectPresenter.firstStart) {
                    ConnectPresenter.firstStart = false;
                        GuideSettings.setFirstLaunch(presenter.activity, false);
                        StatsTracker.getInstance().trackFirstQueryError("TIMEOUT");
                    } else {
                        StatsTracker.getInstance().trackQueryError("TIMEOUT");
                    }
            } else if (i == WifiHelper.CODE_RESULT_ERROR) {
                    if (notify) {
                        presenter.view.showTip(presenter.activity.getString(R.string.query_failed));
                    }
                    if (ConnectPresenter.firstStart) {
                    ConnectPresenter.firstStart = false;
                        GuideSettings.setFirstLaunch(presenter.activity, false);
                        StatsTracker.getInstance().trackFirstQueryError("RESULT_ERROR");
                    } else {
                        StatsTracker.getInstance().trackQueryError("RESULT_ERROR");
                    }
            } else if (i == WifiHelper.CODE_CONNECT_ERROR) {
                    if (notify) {
                        presenter.view.showTip(presenter.activity.getString(R.string.query_failed));
                    }
                    if (ConnectPresenter.firstStart) {
                    ConnectPresenter.firstStart = false;
                        GuideSettings.setFirstLaunch(presenter.activity, false);
                        StatsTracker.getInstance().trackFirstQueryError("CONNECT_ERROR");
                    } else {
                        StatsTracker.getInstance().trackQueryError("CONNECT_ERROR");
                    }
            } else {
                    if (notify) {
                        presenter.view.showTip(presenter.activity.getString(R.string.query_failed));
                    }
                    // Any other code is tracked as "HTTP" followed by the code; for example, 404
                    // becomes HTTP404.
                    String errorName = "HTTP" + i;
                    if (ConnectPresenter.firstStart) {
                    ConnectPresenter.firstStart = false;
                        GuideSettings.setFirstLaunch(presenter.activity, false);
                        StatsTracker.getInstance().trackFirstQueryError(errorName);
                    } else {
                        StatsTracker.getInstance().trackQueryError(errorName);
                    }
            }
            // Every outcome that does not throw hides the float button.
            presenter.view.hideFloatButton();
        } catch (Exception e) {
            // Any exception during handling is tracked as RESULT_ERROR and sent to the crash
            // reporter. The pending list is then posted with code 2 after 100 ms, so the list view
            // still gets data.
            if (notify) {
                    presenter.view.showTip(presenter.activity.getString(R.string.query_failed));
                }
                e.printStackTrace();
                if (ConnectPresenter.firstStart) {
                ConnectPresenter.firstStart = false;
                    GuideSettings.setFirstLaunch(presenter.activity, false);
                    StatsTracker.getInstance().trackFirstQueryError("RESULT_ERROR");
                } else {
                    StatsTracker.getInstance().trackQueryError("RESULT_ERROR");
                }
            CrashReport.postCatchedException(e);
                presenter.sendDelayed(2, pendingList, 100);
                presenter.view.hideFloatButton();
            AdCache.queryRunning = false;
        }
    }
}
