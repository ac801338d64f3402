/*
 * Drawer click handler for the Settings entry: it logs the click, opens the settings screen and
 * clears the drawer selection.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.analytics.StatsTracker;

class SettingsDrawerItemListener implements com.mikepenz.materialdrawer.Drawer.OnDrawerItemClickListener {

    final EntryToolbarController owner;

    SettingsDrawerItemListener(EntryToolbarController controller) {
        this.owner = controller;
    }

    @Override
    public boolean onItemClick(View v, int position, com.mikepenz.materialdrawer.model.interfaces.IDrawerItem drawerItem) {

        // An exception from the analytics call is caught and printed, so a failing log call does
        // not stop settings from opening.
        try {
            StatsTracker.getInstance().logOpenSettings();
        } catch (Exception except) {
            except.printStackTrace();
        }

        this.owner.openSettings();
        owner.drawer.setSelection(-1);
        return false;
    }
}
