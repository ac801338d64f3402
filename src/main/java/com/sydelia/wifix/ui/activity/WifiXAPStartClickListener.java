/*
 * Starts the hotspot from the entered SSID and password when the start button is clicked, then
 * marks the activity as pending.
 */
package com.sydelia.wifix.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.sydelia.wifix.util.AppLog;

class WifiXAPStartClickListener implements View.OnClickListener {
    final WifiXAPActivity activity;

    WifiXAPStartClickListener(WifiXAPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String ssid = activity.ssidInput.getText().toString();
        String pwd = activity.pwdInput.getText().toString();
        boolean res;
        // With an empty SSID no hotspot call is made, yet isPending is still set to true below.
        if (!TextUtils.isEmpty(ssid)) {
            // Password mode passes 3 with the typed password; open mode passes 1 with an empty
            // password.
            if (activity.needPwdSwitch.isChecked()) {
                res = activity.setApEnabled(ssid, pwd, 3, true);
            } else {
                res = activity.setApEnabled(ssid, "", 1, true);
            }
            // A false result is only logged, and nothing is shown to the user.
            if (!res) {
                AppLog.debug("apenable " + res);
            }
        }
        activity.isPending = true;
    }
}
