/*
 * Reacts to the password switch on the hotspot screen: it stores the choice in the activity's
 * static needPassword flag, logs the switch to StatsTracker, shows or hides the password field,
 * and enables the start button only when the current input allows the hotspot to open.
 */
package com.sydelia.wifix.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.sydelia.wifix.analytics.StatsTracker;

class WifiXAPHotspotSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final WifiXAPActivity activity;

    WifiXAPHotspotSwitchListener(WifiXAPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean check) {
        // Static, so the choice is shared by every WifiXAPActivity instance rather than held per
        // screen.
        WifiXAPActivity.needPassword = check;
        if (!check) {
            activity.pwdInput.setVisibility(View.GONE);
            activity.operationButton.setEnabled(true);
            StatsTracker.getInstance().trackApSwitch("TURN_OFF");
        } else {
            StatsTracker.getInstance().trackApSwitch("TURN_ON");
            activity.pwdInput.setVisibility(View.VISIBLE);
            // With the password field shown, the start button is enabled only for 8 or more
            // characters; a 7-character password leaves it disabled.
            if (!TextUtils.isEmpty(activity.pwdInput.getText().toString()) && (activity.pwdInput.getText().toString().length() >= 8)) {
                activity.operationButton.setEnabled(true);
            } else {
                activity.operationButton.setEnabled(false);
            }
        }
    }

}
