/*
 * Background service that requests one native ad for the result placement and hands the response
 * to ResultADLoaderListener, which stores it in AdCache. ScreenStateReceiver starts it on
 * connectivity changes when no ad is cached or the cached one is more than three hours old.
 */
package com.sydelia.wifix.service;

import android.app.IntentService;
import android.content.Intent;

import com.sydelia.wifix.R;
import com.sydelia.wifix.util.AppLog;

import java.util.HashMap;
import java.util.Map;

import open.lib.supplies.param.NativeParameter;
import open.lib.supplies.sdk.request.NativeClient;

public class ResultADIntentService extends IntentService {

    public ResultADIntentService() {
        super("ResultADIntentService");
        AppLog.log("ResultADIntentService onCreate");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AppLog.log("ResultADIntentService ads manager startNews");
        NativeClient nativeClient = new NativeClient(getApplicationContext());
        NativeParameter nativeParameter = new NativeParameter();
        // Asks for a single ad and maps the "AN" key to the placement id from resources. The
        // listener only ever uses the first ad returned.
        nativeParameter.setReqCount(1);
        nativeParameter.setMetaType(101);
        Map<String, String> adUnitIds = new HashMap<>();
        adUnitIds.put("AN", getApplicationContext().getResources().getString(R.string.facebook_placement_id_result_1_ad));
        nativeParameter.setAgencyAdUnitIDs(adUnitIds);
        nativeClient.load(nativeParameter, new ResultADLoaderListener(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
