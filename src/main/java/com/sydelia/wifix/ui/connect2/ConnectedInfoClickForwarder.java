/*
 * Passes each click, with the clicked view, to whatever listener the owning WifiConnectView holds
 * at that moment, since the field is read on every click.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

/**
 * Forwards connected-info clicks to the view's listener.
 */
class ConnectedInfoClickForwarder implements View.OnClickListener {

    final WifiConnectView owner;

    ConnectedInfoClickForwarder(WifiConnectView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        this.owner.listener.onViewClick(v);
    }
}
