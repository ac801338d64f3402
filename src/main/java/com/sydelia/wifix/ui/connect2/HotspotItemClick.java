/*
 * Routes a tap on a Wi-Fi list row to the view's listener, passing the row's hotspot and the
 * tapped view.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.data.adapter.WifiListAdapter;
import com.sydelia.wifix.data.entity.HotspotListItem;
import com.sydelia.wifix.util.AppLog;

class HotspotItemClick implements WifiListAdapter.ItemClickListener {
    final WifiConnectView owner;

    HotspotItemClick(WifiConnectView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, View v, int position) {
        AppLog.debug("position = " + position + " "
                + ((HotspotListItem) owner.wifiListAdapter.getItem(position)).toString());

        // Rows whose HotspotListItem holds no hotspot are only logged, so taps on them select
        // nothing.
        if (((HotspotListItem) owner.wifiListAdapter.getItem(position)).getHotspots() != null) {
            // The listener gets the second view argument, not the first.
            owner.listener.onHotspotSelected(((HotspotListItem) owner.wifiListAdapter.getItem(position)).getHotspots(), v);
        } else {
            AppLog.debug("not click position = " + position + " "
                    + ((HotspotListItem) owner.wifiListAdapter.getItem(position)).toString());
        }
    }
}
