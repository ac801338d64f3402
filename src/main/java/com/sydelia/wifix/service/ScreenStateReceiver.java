/*
 * Single receiver for the service's screen, float-view, cache-request and connectivity broadcasts,
 * branching on the action string. Screen on cancels any pending float hide and, unless the network
 * type is 1, starts a hotspot query. Screen off hides the float view. Cache requests rebroadcast
 * AdCache.screenSpots, and connectivity changes reload the result ad when it is missing or stale.
 */
package com.sydelia.wifix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.sydelia.wifix.data.AdCache;
import com.sydelia.wifix.ui.widget.floatview.FloatViewManager;
import com.sydelia.wifix.util.AppLog;
import com.sydelia.wifix.util.MainHandler;
import com.sydelia.wifix.util.NetworkUtil;

class ScreenStateReceiver extends BroadcastReceiver {

    final WiFiScreenService service;

    ScreenStateReceiver(WiFiScreenService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.trace("action = " + intent.getAction());

        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            AppLog.log("ACTION_SCREEN_ON" + NetworkUtil.getNetworkType(service));
            // Dropping the pending hide means an older delayed hide cannot cut short a float view
            // shown by the new query.
            MainHandler.getMainHandler().removeCallbacks(service.hideFloatTask);
            if (NetworkUtil.getNetworkType(context) != 1) {
                service.queryScreenSpots();
            }
        }

        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            FloatViewManager.hide(service);
            // The view is already hidden at this point, so the pending hide would be redundant and
            // is removed.
            MainHandler.getMainHandler().removeCallbacks(service.hideFloatTask);
        }

        if (intent.getAction().equals("com.remove.floatview")) {
            FloatViewManager.hide(service);
        }

        // This action is only logged; nothing else happens.
        if (intent.getAction().equals("com.wifi.report.backapp")) {
            AppLog.log("receive com.wifi.report.backapp");

        }

        if (intent.getAction().equals(WiFiScreenService.CALL_CACHE_ACTION)) {
            if (AdCache.screenSpots != null) {
                service.broadcastSpots(AdCache.screenSpots);
            } else {
                AppLog.log("screen wifi null");
            }

        }

        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (AdCache.resultAd != null) {
                // 3 * 3600000 ms is three hours. For example, with an ad loaded at time t, a
                // connectivity change at t+4h starts a reload, while one at t+2h does not.
                if (AdCache.resultAd != null && System.currentTimeMillis() - AdCache.resultAd.getLoadTime() > 3 * 3600000) {
                    service.startService(new Intent(service, ResultADIntentService.class));
                }
            } else {
                service.startService(new Intent(service, ResultADIntentService.class));
            }
        }


    }
}
