/*
 * Positive-button handler shared by two kinds of dialog: for request code 113 it logs an analytics
 * event and opens the cellular settings screen; for any other code it asks the listener to connect
 * to the stored hotspot.
 */
package com.sydelia.wifix.ui.connect2;

import android.content.DialogInterface;

import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.util.NetworkUtil;

class HotspotClickListener implements DialogInterface.OnClickListener {

    final WifiConnectView owner;
    final int requestCode;
    final WifiHotspots hotspot;

    HotspotClickListener(WifiConnectView view, int code, WifiHotspots spot) {

        this.owner = view;
        this.requestCode = code;
        this.hotspot = spot;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (113 == this.requestCode) {
            StatsTracker.getInstance().trackEvent("LJ_CLICK_GO_TO_ENABLE_CELLULAR", "GOTO_SETTINGS");
            // The owning view's activity serves as the context for opening the settings screen.
            NetworkUtil.openCellularSettings(this.owner.activity);
        } else {
            this.owner.listener.onConnectHotspot(this.hotspot);
        }
    }
}
