/*
 * Runs the same steps as the free-guide click when the guide is dismissed instead: close it, clear
 * the field, and report the hotspots of the item at the stored position.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.data.entity.HotspotListItem;
import com.sydelia.wifix.ui.widget.GuideView;

class FreeGuideDismissListener implements GuideView.OnDismissListener {

    final WifiConnectView owner;
    final int position;
    final View view;

    FreeGuideDismissListener(WifiConnectView view, int pos, View v) {

        this.owner = view;
        this.position = pos;
        this.view = v;
    }

    @Override
    public void onDismiss() {

        // Does nothing once freeGuide has been cleared.
        if (this.owner.freeGuide != null) {
            this.owner.freeGuide.dismiss();
            this.owner.freeGuide = null;
            // The stored position must still index a HotspotListItem in the adapter, or the cast
            // fails.
            this.owner.listener.onHotspotGuideClick(
                    ((HotspotListItem) this.owner.wifiListAdapter.getItem(this.position)).getHotspots(),
                    this.view);
        }
    }
}
