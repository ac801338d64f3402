/*
 * Handles the password-connect action of a HotspotActionSheet. It logs option 112 with the
 * hotspot's name and signal level, asks WifiConnectView for the share dialog with code 112, and
 * closes the sheet afterwards.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.ui.widget.dialog.HotspotActionSheet;
import com.sydelia.wifix.util.WifiHelper;

/**
 * Action sheet version of option 112; opens the share dialog with request 112.
 */
class HotspotPasswordConnectSheetClick implements View.OnClickListener {
    final WifiConnectView owner;
    final WifiHotspots hotspot;
    final HotspotActionSheet sheet;

    HotspotPasswordConnectSheetClick(WifiConnectView owner, WifiHotspots hotspot, HotspotActionSheet sheet) {
        this.owner = owner;
        this.hotspot = hotspot;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        // -1 is reported as the signal when the sheet has no hotspot.
        int signalLevel = -1;

        if (hotspot != null) {
            signalLevel = hotspot.getSignalLevel();
        }
        // getHotspotName is given the hotspot even when it is null.
        StatsTracker.getInstance().trackOption112Click(WifiHelper.getInstance().getHotspotName(hotspot), signalLevel);

        owner.showShareDialog(112, hotspot);
        sheet.dismiss();
    }
}
