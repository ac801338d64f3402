/*
 * Drawer click handler for the About entry: it logs the click, starts the about screen through the
 * controller, then clears the drawer selection.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.analytics.StatsTracker;

class AboutDrawerItemListener implements com.mikepenz.materialdrawer.Drawer.OnDrawerItemClickListener {

    final EntryToolbarController owner;

    AboutDrawerItemListener(EntryToolbarController controller) {
        this.owner = controller;
    }

    @Override
    public boolean onItemClick(View v, int position, com.mikepenz.materialdrawer.model.interfaces.IDrawerItem drawerItem) {

        StatsTracker.getInstance().trackAboutClick();
        this.owner.openAbout();
        // Selection -1 matches none of the item identifiers 1 to 7, so no entry stays highlighted.
        owner.drawer.setSelection(-1);
        // Returning false does not consume the click, so the drawer's own handling still runs.
        return false;
    }
}
