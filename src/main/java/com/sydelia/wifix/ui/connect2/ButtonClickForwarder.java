/*
 * Passes each click unchanged to the owning view's listener, which tells buttons apart by the View
 * argument.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

class ButtonClickForwarder implements View.OnClickListener {

    final WifiConnectView owner;

    ButtonClickForwarder(WifiConnectView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        this.owner.listener.onViewClick(v);
    }
}
