/*
 * Runnable that starts a Wi-Fi scan and passes the scan's start time to SpotQueryCallback, which
 * later measures the query's duration from it. A thrown exception is reported as a RESULT_ERROR
 * query error instead of propagating.
 */
package com.sydelia.wifix.service;

import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.util.WifiHelper;

class ScreenSpotQueryTask implements Runnable {

    final WiFiScreenService service;

    ScreenSpotQueryTask(WiFiScreenService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            final long startTime = System.currentTimeMillis();
            WifiHelper.getInstance().startScan(new SpotQueryCallback(this, startTime));
        } catch (Exception e) {
            StatsTracker.getInstance().trackQueryError("RESULT_ERROR");
            e.printStackTrace();
        }
    }

}
