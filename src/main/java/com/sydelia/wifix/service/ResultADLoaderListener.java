/*
 * Receives the native ad load result for ResultADIntentService and caches the first ad, stamped
 * with its load time, in AdCache.resultAd. Failures are only logged, which leaves any earlier
 * cached ad in place.
 */
package com.sydelia.wifix.service;

import com.sydelia.wifix.data.AdCache;
import com.sydelia.wifix.data.bean.ResultAD;
import com.sydelia.wifix.util.AppLog;

import java.util.List;

import open.lib.supplies.sdk.request.NativeClient;
import open.lib.supplies.sdk.request.NativeRes;

class ResultADLoaderListener implements NativeClient.LoaderListener {

    final ResultADIntentService service;

    ResultADLoaderListener(ResultADIntentService service) {
        this.service = service;
    }

    @Override
    public void onLoaded(List<NativeRes> ads) {
        AppLog.log("ResultADIntentService ads manager loaded");
        // An empty list or a null first entry leaves the cache untouched. The load time set here
        // is what ScreenStateReceiver compares against its three-hour limit.
        if (ads.size() > 0 && ads.get(0) != null) {
            ResultAD resultAD = new ResultAD(ads.get(0), ResultAD.TYPE_RESULT);
            resultAD.setLoadTime(System.currentTimeMillis());
            AdCache.resultAd = resultAD;
        }
    }

    @Override
    public void onFailed(int errorCode) {
        AppLog.log("ResultADIntentService ads manager load error " + errorCode);
    }
}
