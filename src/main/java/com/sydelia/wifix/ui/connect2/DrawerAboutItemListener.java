package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.ui.widget.dialog.AboutDialog;
import com.mikepenz.materialdrawer.c_2;
import com.mikepenz.materialdrawer.model.a.a_2;

class DrawerAboutItemListener implements c_2.a_2 {

    final EntryToolbarController owner;

    DrawerAboutItemListener(EntryToolbarController owner) {
        this.owner = owner;
    }

    /**
     * Tracks the click, shows the about dialog, then calls a(-1) on the drawer; false lets the
     * drawer handle the click further.
     */
    @Override
    public boolean a(View view, int position, a_2 drawerItem) {
        StatsTracker.getInstance().trackAboutClick();
        (new AboutDialog(owner.activity)).show();
        owner.drawer.a(-1);
        return false;
    }
}
