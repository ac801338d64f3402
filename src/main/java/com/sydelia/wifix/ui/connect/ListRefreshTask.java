/*
 * Runnable that merges the shared hotspot cache into the captured list and then hands the list to
 * the presenter. The cache step runs before posting, so whatever it changes in the list is what
 * the presenter receives.
 */
package com.sydelia.wifix.ui.connect;

import com.sydelia.wifix.data.AdCache;
import com.sydelia.wifix.util.WifiHelper;

import java.util.List;

class ListRefreshTask implements Runnable {
    final List hotspots;
    final ConnectPresenter presenter;

    ListRefreshTask(ConnectPresenter connectPresenter, List list) {
        presenter = connectPresenter;
        hotspots = list;
    }

    @Override
    public void run() {
        WifiHelper.applyCache(AdCache.hotspotCache, hotspots);
        presenter.postHotspotList(hotspots);
    }
}
