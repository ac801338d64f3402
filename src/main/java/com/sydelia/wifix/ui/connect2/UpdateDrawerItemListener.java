/*
 * Drawer click handler for the update-check entry: it logs the click, runs the update check with
 * the stored config, the installed app version and the update URL, then clears the drawer
 * selection.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.data.UpdateUrls;
import com.sydelia.wifix.data.WifiXDataStore;
import com.sydelia.wifix.data.config.UpdateConfig;
import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.util.GuideSettings;
import com.sydelia.wifix.util.NetworkUtil;

class UpdateDrawerItemListener implements com.mikepenz.materialdrawer.Drawer.OnDrawerItemClickListener {

    final EntryToolbarController owner;

    UpdateDrawerItemListener(EntryToolbarController controller) {
        this.owner = controller;
    }

    @Override
    public boolean onItemClick(View v, int position, com.mikepenz.materialdrawer.model.interfaces.IDrawerItem drawerItem) {

        try {

            StatsTracker.getInstance().logCheckUpdate();
            // Any exception from logging or the check is caught and printed, so the selection is
            // still reset and the click returns normally.
            GuideSettings.checkUpdate(
                    owner.activity, UpdateConfig.getInstance().getConfig(WifiXDataStore.appContext),
                    NetworkUtil.getAppVersion(owner.activity),
                    UpdateUrls.UPDATE_URL, true);
        } catch (Exception except) {
            except.printStackTrace();
        }

        owner.drawer.setSelection(-1);
        return false;
    }
}
