/*
 * Drawer listener that records one analytics event each time the drawer opens and a different one
 * each time it closes. Slide offsets are ignored.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.analytics.StatsTracker;
import com.mikepenz.materialdrawer.Drawer;

class DrawerSlideListener implements Drawer.OnDrawerListener {

    final EntryToolbarController owner;

    DrawerSlideListener(EntryToolbarController owner) {
        this.owner = owner;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        StatsTracker.getInstance().trackEvent("LJ_SLIDERIGHT_MENU");
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        StatsTracker.getInstance().trackEvent("LJ_SLIDELEFT_MENU");
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }
}
