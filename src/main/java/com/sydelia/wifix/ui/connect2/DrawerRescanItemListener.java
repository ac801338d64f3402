package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.analytics.StatsTracker;
import com.mikepenz.materialdrawer.c_2;
import com.mikepenz.materialdrawer.model.a.a_2;

class DrawerRescanItemListener implements c_2.a_2 {

    final EntryToolbarController owner;

    DrawerRescanItemListener(EntryToolbarController owner) {
        this.owner = owner;
    }

    /**
     * Opens the language dialog, not a rescan; tracking and the drawer a(-1) call match the other
     * items.
     */
    @Override
    public boolean a(View view, int position, a_2 drawerItem) {
        StatsTracker.getInstance().trackLanguageItemClick();

        owner.showLanguageDialog();
        owner.drawer.a(-1);
        return false;
    }
}
