/*
 * Forwards each click, with the clicked view, to the owning view's listener without further
 * handling.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

class ViewClickForwarder implements View.OnClickListener {

    final WifiConnectView owner;

    ViewClickForwarder(WifiConnectView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        this.owner.listener.onViewClick(v);
    }
}
