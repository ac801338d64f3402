/*
 * Records which dialog was cancelled, then dismisses it; the event name depends on the owning
 * view's dialogRequest.
 */
package com.sydelia.wifix.ui.connect2;

import android.content.DialogInterface;

import com.sydelia.wifix.analytics.StatsTracker;

class ConnectDialogCancelClick implements DialogInterface.OnClickListener {
    final WifiConnectView owner;

    ConnectDialogCancelClick(WifiConnectView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

        // 记录 取消按钮点击事件
        if (19 == owner.dialogRequest) {
            // Request code 19 logs the connect-dialog cancel; any other code logs the share-dialog
            // cancel with no parameters.
            StatsTracker.getInstance().trackEvent("LJ_CLICK_CONNECT_DIALOG_CANCEL");
        } else {
            StatsTracker.getInstance().trackEventWithParams("LJ_CLICK_SHARE_DIALOG_CANCEL", null);
        }

        dialogInterface.dismiss();
    }
}
