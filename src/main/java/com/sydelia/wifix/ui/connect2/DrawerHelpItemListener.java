/*
 * Drawer click listener that records two analytics events, a help click and a help action tagged
 * CLICK. It then shows the help dialog and clears the drawer selection with -1, returning false so
 * the drawer still handles the click.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.ui.widget.dialog.HelpDialog;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

class DrawerHelpItemListener implements Drawer.OnDrawerItemClickListener {
    final EntryToolbarController owner;

    DrawerHelpItemListener(EntryToolbarController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        StatsTracker.getInstance().trackHelpClick();
        StatsTracker.getInstance().trackHelpAction("CLICK");

        (new HelpDialog(owner.activity)).show();
        owner.drawer.setSelection(-1);
        return false;
    }
}
