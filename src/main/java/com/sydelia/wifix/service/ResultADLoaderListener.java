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
    public void onLoaded(List<NativeRes> list) {
        AppLog.log("ResultADIntentService ads manager loaded");
        if (list.size() > 0 && list.get(0) != null) {
            ResultAD resultAD = new ResultAD(list.get(0), ResultAD.TYPE_RESULT);
            resultAD.setLoadTime(System.currentTimeMillis());
            AdCache.resultAd = resultAD;
        }
    }

    @Override
    public void onFailed(int i) {
        AppLog.log("ResultADIntentService ads manager load error " + i);
    }
}
