/*
 * Save-and-connect action in the hotspot action dialog: logs two tracking events with the
 * hotspot's name and signal level, asks the listener to run action 26 on the hotspot, then closes
 * the dialog.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.ui.widget.dialog.HotspotActionDialog;
import com.sydelia.wifix.util.WifiHelper;

class HotspotSaveAndConnectClick implements View.OnClickListener {
    final WifiConnectView owner;
    final WifiHotspots hotspot;
    final HotspotActionDialog dialog;

    HotspotSaveAndConnectClick(WifiConnectView owner, WifiHotspots hotspot, HotspotActionDialog dialog) {
        this.owner = owner;
        this.hotspot = hotspot;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The signal level stays -1 when no hotspot was captured, and both events record that
        // value.
        int signalLevel = -1;

        if (hotspot != null) {
            signalLevel = hotspot.getSignalLevel();
        }
        StatsTracker.getInstance().trackConnectClick(WifiHelper.getInstance().getHotspotName(hotspot), signalLevel);
        StatsTracker.getInstance().trackConnectMenuClick(WifiHelper.getInstance().getHotspotName(hotspot), signalLevel);

        // Tracking happens before the action is requested, and the dialog is dismissed last.
        owner.listener.onHotspotAction(hotspot, 26);
        dialog.dismiss();
    }
}
