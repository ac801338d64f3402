/*
 * Treats a long press on a hotspot row like a selection and sends its hotspot and the row view to
 * the view's listener.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;
import android.widget.AdapterView;

import com.sydelia.wifix.data.entity.HotspotListItem;

class HotspotLongClick implements AdapterView.OnItemLongClickListener {
    final WifiConnectView owner;

    HotspotLongClick(WifiConnectView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        if (((HotspotListItem) owner.wifiListAdapter.getItem(position)).getHotspots() != null) {
            owner.listener.onHotspotSelected(((HotspotListItem) owner.wifiListAdapter.getItem(position)).getHotspots(), view);
        }

        // Returns true even for rows without a hotspot, so every long press is consumed.
        return true;
    }
}
