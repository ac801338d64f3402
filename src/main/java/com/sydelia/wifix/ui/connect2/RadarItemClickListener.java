/*
 * Click listener that forwards each clicked view unchanged to the connect view's item listener.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

class RadarItemClickListener implements View.OnClickListener {
    final WifiConnectView owner;

    RadarItemClickListener(WifiConnectView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onItemClick(view);
    }
}
