package com.sydelia.wifix.ui.connect2;

import android.content.DialogInterface;

import com.sydelia.wifix.analytics.StatsTracker;

/**
 * Logs a connect cancel when the dialog is cancelled.
 */
class HotspotDialogCancelListener implements DialogInterface.OnCancelListener {
    final WifiConnectView owner;

    HotspotDialogCancelListener(WifiConnectView owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        StatsTracker.getInstance().trackConnectCancel(); // 取消接入 打点
    }
}
