/*
 * Handles the password-connect action of a HotspotActionDialog. It records a tracking event with
 * the hotspot's name and signal level, asks the owning WifiConnectView for its share dialog under
 * request code 112, and then closes the action dialog.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.ui.widget.dialog.HotspotActionDialog;
import com.sydelia.wifix.util.WifiHelper;

/**
 * Dialog action that logs option 112 and opens the share dialog with request 112.
 */
class HotspotPasswordConnectDialogClick implements View.OnClickListener {
    final WifiConnectView owner;
    final WifiHotspots hotspot;
    final HotspotActionDialog dialog;

    HotspotPasswordConnectDialogClick(WifiConnectView owner, WifiHotspots hotspot, HotspotActionDialog dialog) {
        this.owner = owner;
        this.hotspot = hotspot;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // Stays -1 when the dialog was built without a hotspot.
        int signalLevel = -1;

        if (hotspot != null) {
            signalLevel = hotspot.getSignalLevel();
        }
        // The hotspot goes to getHotspotName even when it is null; only the signal level has a
        // fallback here.
        StatsTracker.getInstance().trackOption112Click(WifiHelper.getInstance().getHotspotName(hotspot), signalLevel);

        owner.showShareDialog(112, hotspot);
        // Dismissal comes last, after the share dialog has been requested.
        dialog.dismiss();
    }
}
