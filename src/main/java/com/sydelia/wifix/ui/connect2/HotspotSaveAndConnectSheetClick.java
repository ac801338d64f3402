/*
 * Same save-and-connect flow as HotspotSaveAndConnectClick, but started from the hotspot action
 * sheet: two tracking events, action 26 on the listener, then the sheet closes.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.ui.widget.dialog.HotspotActionSheet;
import com.sydelia.wifix.util.WifiHelper;

class HotspotSaveAndConnectSheetClick implements View.OnClickListener {
    final WifiConnectView owner;
    final WifiHotspots hotspot;
    final HotspotActionSheet sheet;

    HotspotSaveAndConnectSheetClick(WifiConnectView owner, WifiHotspots hotspot, HotspotActionSheet sheet) {
        this.owner = owner;
        this.hotspot = hotspot;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        // A null hotspot is reported with signal level -1, and its name is still looked up through
        // WifiHelper with that null.
        int signalLevel = -1;

        if (hotspot != null) {
            signalLevel = hotspot.getSignalLevel();
        }
        StatsTracker.getInstance().trackConnectClick(WifiHelper.getInstance().getHotspotName(hotspot), signalLevel);
        StatsTracker.getInstance().trackConnectMenuClick(WifiHelper.getInstance().getHotspotName(hotspot), signalLevel);

        // Action code 26 is fixed here and does not depend on the view's dialogRequest.
        owner.listener.onHotspotAction(hotspot, 26);
        sheet.dismiss();
    }
}
