/*
 * Handles the about screen's update button by logging a StatsTracker event and asking
 * GuideSettings.checkUpdate to look for a newer app version.
 */
package com.sydelia.wifix.ui.activity;

import android.view.View;

import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.data.UpdateUrls;
import com.sydelia.wifix.data.WifiXDataStore;
import com.sydelia.wifix.data.config.UpdateConfig;
import com.sydelia.wifix.util.GuideSettings;
import com.sydelia.wifix.util.NetworkUtil;

class WifiXAboutUpdateClickListener implements View.OnClickListener {
    final WifiXAboutActivity activity;

    WifiXAboutUpdateClickListener(WifiXAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        StatsTracker.getInstance().trackEvent("LJ_ABOUT_CHECK_UPDATES");
        // Passes the stored update config, the installed version read through NetworkUtil, the
        // fixed UpdateUrls address and true as the final flag.
        GuideSettings.checkUpdate(activity, UpdateConfig.getInstance().getConfig(WifiXDataStore.appContext), NetworkUtil.getAppVersion(activity),
                UpdateUrls.UPDATE_URL, true);
    }
}
