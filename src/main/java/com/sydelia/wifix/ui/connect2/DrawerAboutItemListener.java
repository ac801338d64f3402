/*
 * Drawer click listener that records the about click, opens the about dialog on the controller's
 * activity and clears the drawer selection.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.ui.widget.dialog.AboutDialog;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

class DrawerAboutItemListener implements Drawer.OnDrawerItemClickListener {

    final EntryToolbarController owner;

    DrawerAboutItemListener(EntryToolbarController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        StatsTracker.getInstance().trackAboutClick();
        (new AboutDialog(owner.activity)).show();
        // Selection -1 removes the item's highlight. Returning false leaves the click unconsumed,
        // so the drawer goes on with its default handling.
        owner.drawer.setSelection(-1);
        return false;
    }
}
