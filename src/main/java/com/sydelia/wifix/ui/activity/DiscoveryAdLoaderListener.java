/*
 * Receives native ad results for the news page. It appends them to the news adapter and caches
 * them in AdCache as ResultAD entries, and it only logs failures.
 */
package com.sydelia.wifix.ui.activity;

import com.sydelia.wifix.data.AdCache;
import com.sydelia.wifix.data.adapter.ToolBoxAdapter;
import com.sydelia.wifix.data.bean.ResultAD;
import com.sydelia.wifix.data.bean.ToolBoxItem;
import com.sydelia.wifix.util.AppLog;

import java.util.ArrayList;
import java.util.List;

import open.lib.supplies.sdk.request.NativeClient;
import open.lib.supplies.sdk.request.NativeRes;

class DiscoveryAdLoaderListener implements NativeClient.LoaderListener {
    final WifiXTestActivity activity;

    DiscoveryAdLoaderListener(WifiXTestActivity wifiXTestActivity) {
        this.activity = wifiXTestActivity;
    }

    @Override
    public void onLoaded(List<NativeRes> adList) {
        AppLog.debug("discovery end loadDiscoveryAD" + adList.toString());
        // An empty result leaves both the adapter and the cached discoveryAds untouched, so the
        // previous ad list stays in AdCache.
        if (adList.size() > 0) {
            activity.newsAdapter.appendAds(adList);

            ArrayList<ResultAD> resultAdList = new ArrayList<>();
            for (int i = 0; i < adList.size(); i++) {
                NativeRes nativeRes = adList.get(i);
                AppLog.debug(nativeRes.toString());
                ToolBoxItem item = new ToolBoxItem();
                item.type = 5;
                item.viewType = ToolBoxAdapter.VIEW_TYPE_AD;
                item.nativeRes = nativeRes;
                item.text = "";
                ResultAD resultAD = new ResultAD(nativeRes, 3);
                resultAdList.add(resultAD);
            }

            // The cached list is replaced as a whole, not merged, with one entry per loaded ad in
            // load order.
            AdCache.discoveryAds = resultAdList;
        }
    }

    @Override
    public void onFailed(int errCode) {
        AppLog.debug("toolbox loadDiscoveryAD onFailed code=" + errCode);
    }
}
