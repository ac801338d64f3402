package com.sydelia.wifix.ui.connect2;

import android.view.View;

/**
 * Forwards footer clicks to the view's listener.
 */
class FooterClickForwarder implements View.OnClickListener {

    final WifiConnectView owner;

    FooterClickForwarder(WifiConnectView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        this.owner.listener.onViewClick(v);
    }
}
