/*
 * Turns a native-ad load result into ResultAD items for ResultPage's ad adapter and keeps them in
 * AdCache.ads, so a later failed load can still show the last good list.
 */
package com.sydelia.wifix.ui.connect2;

import com.sydelia.wifix.data.bean.ResultAD;
import com.sydelia.wifix.util.AppLog;
import com.sydelia.wifix.data.AdCache;

import java.util.ArrayList;
import java.util.List;

import open.lib.supplies.sdk.request.NativeClient;
import open.lib.supplies.sdk.request.NativeRes;

class AdLoadListener implements NativeClient.LoaderListener {
    final ResultPage owner;

    AdLoadListener(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(List<NativeRes> list) {
        AppLog.debug("toolbox end loadLJAdResult");
        // An empty result leaves both the cache and the adapter exactly as they were.
        if (list.size() > 0) {
            List<NativeRes> nativeRes = new ArrayList<>();
            ArrayList<ResultAD> resultAds = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {

                NativeRes item = list.get(i);

                AppLog.debug(item.toString());

                // Resource type 501 becomes ResultAD kind 2; every other type becomes kind 1.
                if (item.getAdResType() == 501) {
                    resultAds.add(new ResultAD(item, 2));
                } else {
                    resultAds.add(new ResultAD(item, 1));
                }
            }
            AdCache.ads = resultAds;// 缓存住广告
            owner.adAdapter.setData(resultAds, true);
        }
    }

    @Override
    public void onFailed(int code) {

        // With nothing cached, a failure only logs the code and changes nothing on screen.
        if (AdCache.ads != null && AdCache.ads.size() > 0) {// 优先展示缓存的广告图片
            owner.adAdapter.setData(AdCache.ads, true);
        }
        AppLog.debug("toolbox loadLJAdResult onFailed code=" + code);
    }
}
