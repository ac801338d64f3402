/*
 * Forwards every click to the owning view's listener through onViewClick and passes the clicked
 * view unchanged.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

class ViewClickDelegate implements View.OnClickListener {
    final WifiConnectView owner;

    ViewClickDelegate(WifiConnectView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onViewClick(view);
    }
}
