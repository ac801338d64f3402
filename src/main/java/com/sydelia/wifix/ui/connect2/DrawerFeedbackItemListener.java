package com.sydelia.wifix.ui.connect2;

import android.content.Intent;
import android.view.View;

import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.ui.activity.WifiXFeedbackActivity;
import com.mikepenz.materialdrawer.c_2;
import com.mikepenz.materialdrawer.model.a.a_2;

class DrawerFeedbackItemListener implements c_2.a_2 {
    final EntryToolbarController owner;

    DrawerFeedbackItemListener(EntryToolbarController owner) {
        this.owner = owner;
    }

    /**
     * Tracks the click, starts the feedback activity from the owner's activity, then calls a(-1)
     * on the drawer.
     */
    @Override
    public boolean a(View view, int position, a_2 drawerItem) {
        StatsTracker.getInstance().trackFeedbackClick();

        final Intent intent = new Intent(owner.activity, WifiXFeedbackActivity.class);
        owner.activity.startActivity(intent);

        owner.drawer.a(-1);
        return false;
    }
}
