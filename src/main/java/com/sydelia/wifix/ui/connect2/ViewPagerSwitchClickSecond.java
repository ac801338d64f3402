package com.sydelia.wifix.ui.connect2;

import android.view.View;

/**
 * Second click handler that also moves the pager to page index 1.
 */
class ViewPagerSwitchClickSecond implements View.OnClickListener {
    final WifiConnectView owner;

    ViewPagerSwitchClickSecond(WifiConnectView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.pager.setCurrentItem(1);
    }
}
