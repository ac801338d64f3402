/*
 * Header click listener that hands each click, with its source view, directly to the owning view's
 * listener.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

class HeaderClickForwarder implements View.OnClickListener {

    final WifiConnectView owner;

    HeaderClickForwarder(WifiConnectView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        this.owner.listener.onViewClick(v);
    }
}
