/*
 * Language entry of EntryToolbarController's drawer: logs the click and asks the controller to
 * show its language dialog.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.analytics.StatsTracker;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

class LanguageDrawerItemListener implements Drawer.OnDrawerItemClickListener {

    final EntryToolbarController owner;

    LanguageDrawerItemListener(EntryToolbarController owner) {
        this.owner = owner;
    }

    /**
     * Opens the language dialog; tracking and the drawer setSelection(-1) call match the other
     * items.
     */
    @Override
    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        StatsTracker.getInstance().trackLanguageItemClick();

        owner.showLanguageDialog();
        owner.drawer.setSelection(-1);
        // false marks the click as not consumed, so the drawer's default handling still applies.
        return false;
    }
}
