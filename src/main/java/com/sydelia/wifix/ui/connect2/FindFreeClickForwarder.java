/*
 * Hands find-free clicks, with their view, to the owning WifiConnectView's listener, which is
 * looked up on each click rather than kept here.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

/**
 * Forwards find-free clicks to the view's listener.
 */
class FindFreeClickForwarder implements View.OnClickListener {

    final WifiConnectView owner;

    FindFreeClickForwarder(WifiConnectView view) {

        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        this.owner.listener.onViewClick(v);
    }
}
