/*
 * Click handler on the free-hotspot guide: it closes the guide, then reports the hotspots of the
 * list item at the stored position, with the stored view, to the listener.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.data.entity.HotspotListItem;

class FreeGuideClickListener implements View.OnClickListener {

    final WifiConnectView owner;
    final int position;
    final View view;

    FreeGuideClickListener(WifiConnectView view, int pos, View v) {

        this.owner = view;
        this.position = pos;
        this.view = v;
    }

    @Override
    public void onClick(View view) {

        // Clearing freeGuide keeps a repeat click from reporting twice.
        if (this.owner.freeGuide != null) {
            this.owner.freeGuide.dismiss();
            this.owner.freeGuide = null;
            this.owner.listener.onHotspotGuideClick(
                    ((HotspotListItem) this.owner.wifiListAdapter.getItem(this.position)).getHotspots(),
                    this.view);
        }
    }
}
