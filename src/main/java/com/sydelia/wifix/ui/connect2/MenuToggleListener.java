/*
 * Click handler for the toolbar's left menu icon: it logs the tap and opens the drawer.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.analytics.StatsTracker;

class MenuToggleListener implements View.OnClickListener {

    final EntryToolbarController owner;

    MenuToggleListener(EntryToolbarController controller) {
        this.owner = controller;
    }

    @Override
    public void onClick(View v) {
        StatsTracker.getInstance().trackEvent("LJ_CLICK_MENU");
        // drawer must already be built by initDrawer, as there is no null check here.
        this.owner.drawer.openDrawer();
    }
}
