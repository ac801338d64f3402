/*
 * Negative-button handler for a dialog: it always dismisses the dialog, and for request code 113
 * first logs a cancel event to analytics.
 */
package com.sydelia.wifix.ui.connect2;

import android.content.DialogInterface;

import com.sydelia.wifix.analytics.StatsTracker;

class CancelClickListener implements DialogInterface.OnClickListener {

    final WifiConnectView owner;
    final int requestCode;

    CancelClickListener(WifiConnectView view, int code) {
        this.owner = view;
        this.requestCode = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Any other request code skips the analytics event.
        if (113 == this.requestCode) {
            StatsTracker.getInstance().trackEvent("LJ_CLICK_GO_TO_ENABLE_CELLULAR", "CANCEL");
        }

        dialog.dismiss();
    }
}
