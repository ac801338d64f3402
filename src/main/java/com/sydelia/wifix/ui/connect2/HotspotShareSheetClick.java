/*
 * Share action of a HotspotActionSheet. It logs option 110 with the name and signal level,
 * requests the share dialog with code 110, and closes the sheet last.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.ui.widget.dialog.HotspotActionSheet;
import com.sydelia.wifix.util.WifiHelper;

/**
 * Action sheet version of option 110; opens the share dialog with request 110.
 */
class HotspotShareSheetClick implements View.OnClickListener {
    final WifiConnectView owner;
    final WifiHotspots hotspot;
    final HotspotActionSheet sheet;

    HotspotShareSheetClick(WifiConnectView owner, WifiHotspots hotspot, HotspotActionSheet sheet) {
        this.owner = owner;
        this.hotspot = hotspot;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        // -1 marks a missing hotspot in the tracked signal level.
        int signalLevel = -1;

        if (hotspot != null) {
            signalLevel = hotspot.getSignalLevel();
        }
        StatsTracker.getInstance().trackOption110Click(WifiHelper.getInstance().getHotspotName(hotspot), signalLevel);

        // The same request code 110 as the dialog variant, so both routes open the same share
        // flow.
        owner.showShareDialog(110, hotspot);
        sheet.dismiss();
    }
}
