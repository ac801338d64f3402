/*
 * Drawer click listener that records the feedback click, starts the feedback activity from the
 * controller's activity and clears the drawer selection.
 */
package com.sydelia.wifix.ui.connect2;

import android.content.Intent;
import android.view.View;

import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.ui.activity.WifiXFeedbackActivity;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

class DrawerFeedbackItemListener implements Drawer.OnDrawerItemClickListener {
    final EntryToolbarController owner;

    DrawerFeedbackItemListener(EntryToolbarController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        StatsTracker.getInstance().trackFeedbackClick();

        final Intent intent = new Intent(owner.activity, WifiXFeedbackActivity.class);
        owner.activity.startActivity(intent);

        // Selection -1 leaves no drawer item highlighted. Returning false lets the drawer handle
        // the click in its default way, after the activity has been started.
        owner.drawer.setSelection(-1);
        return false;
    }
}
