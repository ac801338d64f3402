/*
 * Click handler that moves the owning view's pager to page 1; when the page changes,
 * PageChangeListener answers with the floating guide.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

class ShowFreeWifiPageClick implements View.OnClickListener {
    final WifiConnectView owner;

    ShowFreeWifiPageClick(WifiConnectView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.pager.setCurrentItem(1);
    }
}
