package com.sydelia.wifix.ui.connect2;

import android.view.View;

/**
 * Click handler that moves the pager to page index 1.
 */
class ViewPagerSwitchClick implements View.OnClickListener {
    final WifiConnectView owner;

    ViewPagerSwitchClick(WifiConnectView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.pager.setCurrentItem(1);
    }
}
