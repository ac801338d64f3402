package com.sydelia.wifix.ui.connect2;

import android.view.View;

/**
 * Forwards menu clicks to the view's listener.
 */
class MenuClickForwarder implements View.OnClickListener {

    final WifiConnectView owner;

    MenuClickForwarder(WifiConnectView view) {

        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        this.owner.listener.onViewClick(v);
    }
}
