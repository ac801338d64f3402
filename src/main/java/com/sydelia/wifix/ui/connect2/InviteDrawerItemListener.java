package com.sydelia.wifix.ui.connect2;

import android.content.Intent;
import android.view.View;

import com.sydelia.wifix.R;
import com.sydelia.wifix.analytics.StatsTracker;

/**
 * Drawer item 1: shares an invitation with the app's store link through the system share sheet.
 */
class InviteDrawerItemListener implements com.mikepenz.materialdrawer.c_2.a_2 {
    final EntryToolbarController owner;

    InviteDrawerItemListener(EntryToolbarController controller) {
        this.owner = controller;
    }

    @Override
    public boolean a(View v, int position, com.mikepenz.materialdrawer.model.a.a_2 drawerItem) {
        StatsTracker.getInstance().trackEvent("LJ_CLICK_INVITE");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, owner.activity.getString(R.string.invite_text,
                "https://play.google.com/store/apps/details?id=" + owner.activity.getPackageName()));
        owner.activity.startActivity(Intent.createChooser(intent, owner.activity.getString(R.string.navigation_invite)));
        owner.drawer.a(-1);
        return false;
    }
}
