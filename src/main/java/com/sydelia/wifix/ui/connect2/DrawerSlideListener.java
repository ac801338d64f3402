package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.analytics.StatsTracker;
import com.mikepenz.materialdrawer.c_2;

class DrawerSlideListener implements c_2.c_3 {

    final EntryToolbarController owner;

    DrawerSlideListener(EntryToolbarController owner) {
        this.owner = owner;
    }

    /**
     * Opening and closing the drawer are tracked as separate events.
     */
    @Override
    public void a(View drawerView) {
        StatsTracker.getInstance().trackEvent("LJ_SLIDERIGHT_MENU");
    }

    @Override
    public void b(View drawerView) {
        StatsTracker.getInstance().trackEvent("LJ_SLIDELEFT_MENU");
    }

    /**
     * Slide offsets are ignored.
     */
    @Override
    public void a(View drawerView, float slideOffset) {

    }
}
