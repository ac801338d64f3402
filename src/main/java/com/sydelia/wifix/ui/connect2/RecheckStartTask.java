/*
 * Switches ResultPage from the Wi-Fi image to the radar, fades the radar in, posts the scan start
 * and begins loading ads.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.util.MainHandler;

class RecheckStartTask implements Runnable {
    final ResultPage owner;

    RecheckStartTask(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.wifiImage.setVisibility(View.INVISIBLE);
        owner.radarView.setVisibility(View.VISIBLE);
        owner.radarView.setMaxScanItemCount(3);
        owner.radarView.setAlpha(0.0F);
        owner.radarView.animate().alpha(1.0F).setDuration(500L).start(); // 500毫秒透明度
        owner.radarView.setRadarListener(owner.radarListener); // 雷达扫描回调

        // Starting the scan is posted to the main handler, so it runs after this task returns and
        // after the radar listener is set; ads begin loading before that.
        MainHandler.getMainHandler().post(new ScanResultsPostTask(this));
        owner.loadAds(); // 加载广告
    }
}
