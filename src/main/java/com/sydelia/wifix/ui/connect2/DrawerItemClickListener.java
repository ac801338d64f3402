/*
 * Drawer click listener that checks whether the item is a secondary drawer item but takes no
 * action for any item. It returns false in every case, so the click is never consumed.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;

class DrawerItemClickListener implements Drawer.OnDrawerItemClickListener {

    final EntryToolbarController owner;

    DrawerItemClickListener(EntryToolbarController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        if (drawerItem instanceof SecondaryDrawerItem) {

        }
        return false;
    }
}
