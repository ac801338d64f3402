package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.analytics.StatsTracker;

/**
 * Drawer item that logs the action, opens the about screen and clears the selection.
 */
class AboutDrawerItemListener implements com.mikepenz.materialdrawer.c_2.a_2 {

    final EntryToolbarController owner;

    AboutDrawerItemListener(EntryToolbarController controller) {
        this.owner = controller;
    }

    @Override
    public boolean a(View v, int position, com.mikepenz.materialdrawer.model.a.a_2 drawerItem) {

        // Unlike settings, a logging exception here stops the navigation.
        StatsTracker.getInstance().trackAboutClick();
        this.owner.openAbout();
        owner.drawer.a(-1);
        return false;
    }
}
