/*
 * Saves the settings toggle: it marks that the user chose a value, reports the value to
 * StatsTracker and stores it under floatEnableKey.
 */
package com.sydelia.wifix.ui.activity;

import android.widget.CompoundButton;

import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.ui.widget.floatview.FloatViewManager;
import com.sydelia.wifix.util.AppLog;
import com.sydelia.wifix.util.PrefUtil;

class SettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    final WifiXSettingActivity activity;

    SettingCheckListener(WifiXSettingActivity wifiXSettingActivity) {
        this.activity = wifiXSettingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This flag is set to true on every change, whichever way the box moved.
        PrefUtil.putBoolean(activity.getApplicationContext(), "user_set_show_free", true);
        StatsTracker.getInstance().setFreeEnabled(isChecked);

        if (!isChecked) {
            AppLog.debug("set false");
            PrefUtil.putBoolean(activity.getApplicationContext(), WifiXSettingActivity.floatEnableKey, false);
            // Turning the option off also dismisses the floating view if it is showing; turning it
            // on only stores the flag and shows nothing.
            if (FloatViewManager.isShowing()) {
                FloatViewManager.dismiss(activity.getApplicationContext());
            }
        } else {
            AppLog.debug("set true");
            PrefUtil.putBoolean(activity.getApplicationContext(), WifiXSettingActivity.floatEnableKey, true);
        }
    }
}
