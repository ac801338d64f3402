package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.ui.widget.dialog.HelpDialog;
import com.mikepenz.materialdrawer.c_2;
import com.mikepenz.materialdrawer.model.a.a_2;

class DrawerHelpItemListener implements c_2.a_2 {
    final EntryToolbarController owner;

    DrawerHelpItemListener(EntryToolbarController owner) {
        this.owner = owner;
    }

    /**
     * Records both a click count and a help action before showing the help dialog.
     */
    @Override
    public boolean a(View view, int position, a_2 drawerItem) {
        StatsTracker.getInstance().trackHelpClick();
        StatsTracker.getInstance().trackHelpAction("CLICK");

        (new HelpDialog(owner.activity)).show();
        owner.drawer.a(-1);
        return false;
    }
}
