package com.sydelia.wifix.ui.connect2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sydelia.wifix.analytics.StatsTracker;

/**
 * Drawer item 3: opens the app's page in the store app, or on the store's web site without one.
 */
class RateDrawerItemListener implements com.mikepenz.materialdrawer.Drawer.OnDrawerItemClickListener {
    final EntryToolbarController owner;

    RateDrawerItemListener(EntryToolbarController controller) {
        this.owner = controller;
    }

    @Override
    public boolean onItemClick(View v, int position, com.mikepenz.materialdrawer.model.interfaces.IDrawerItem drawerItem) {
        StatsTracker.getInstance().trackEvent("LJ_CLICK_RATE");
        String id = owner.activity.getPackageName();
        try {
            owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            owner.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
        // Runs after either path, clearing the drawer's highlighted item.
        owner.drawer.setSelection(-1);
        return false;
    }
}
