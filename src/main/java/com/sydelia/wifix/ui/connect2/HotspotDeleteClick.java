/*
 * Delete action in the hotspot action dialog: hands the captured hotspot to the view's listener,
 * then closes the dialog.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.ui.widget.dialog.HotspotActionDialog;

class HotspotDeleteClick implements View.OnClickListener {
    final WifiConnectView owner;
    final WifiHotspots hotspot;
    final HotspotActionDialog dialog;

    HotspotDeleteClick(WifiConnectView owner, WifiHotspots hotspot, HotspotActionDialog dialog) {
        this.owner = owner;
        this.hotspot = hotspot;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The listener runs first, while the dialog is still open.
        owner.listener.onHotspotDelete(hotspot);
        dialog.dismiss();
    }
}
