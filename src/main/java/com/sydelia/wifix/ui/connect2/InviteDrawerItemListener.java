/*
 * Invite entry of EntryToolbarController's drawer. It logs the click, builds a plain-text
 * ACTION_SEND whose text is the invite string filled with a store details link, and opens it
 * through a chooser titled with the navigation label.
 */
package com.sydelia.wifix.ui.connect2;

import android.content.Intent;
import android.view.View;

import com.sydelia.wifix.R;
import com.sydelia.wifix.analytics.StatsTracker;

/**
 * Drawer item 1: shares an invitation with the app's store link through the system share sheet.
 */
class InviteDrawerItemListener implements com.mikepenz.materialdrawer.Drawer.OnDrawerItemClickListener {
    final EntryToolbarController owner;

    InviteDrawerItemListener(EntryToolbarController controller) {
        this.owner = controller;
    }

    @Override
    public boolean onItemClick(View v, int position, com.mikepenz.materialdrawer.model.interfaces.IDrawerItem drawerItem) {
        StatsTracker.getInstance().trackEvent("LJ_CLICK_INVITE");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The link is built from the running activity's package name, so it follows the installed
        // application id.
        intent.putExtra(Intent.EXTRA_TEXT, owner.activity.getString(R.string.invite_text,
                "https://play.google.com/store/apps/details?id=" + owner.activity.getPackageName()));
        owner.activity.startActivity(Intent.createChooser(intent, owner.activity.getString(R.string.navigation_invite)));
        // setSelection(-1) leaves no drawer item highlighted; returning false leaves the event
        // unconsumed for the drawer library's default handling.
        owner.drawer.setSelection(-1);
        return false;
    }
}
