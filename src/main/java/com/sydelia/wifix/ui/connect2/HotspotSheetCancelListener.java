/*
 * When the hotspot sheet is cancelled, records a connect cancel through StatsTracker; a plain
 * dismiss does not reach this listener.
 */
package com.sydelia.wifix.ui.connect2;

import android.content.DialogInterface;

import com.sydelia.wifix.analytics.StatsTracker;

class HotspotSheetCancelListener implements DialogInterface.OnCancelListener {
    final WifiConnectView owner;

    HotspotSheetCancelListener(WifiConnectView owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        StatsTracker.getInstance().trackConnectCancel(); // 取消接入 打点
    }
}
