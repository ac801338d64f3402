package com.sydelia.wifix.ui.activity;

import android.view.View;

/**
 * Stops the hotspot by calling setApEnabled with false, passing the same mode and password choice as
 * the start path.
 */
class WifiXAPStopClickListener implements View.OnClickListener {
    final WifiXAPActivity activity;

    WifiXAPStopClickListener(WifiXAPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String ssid = activity.ssidInput.getText().toString();
        String pwd = activity.pwdInput.getText().toString();
        if (activity.needPwdSwitch.isChecked()) {
            activity.setApEnabled(ssid, pwd, 3, false);
        } else {
            activity.setApEnabled(ssid, "", 1, false);
        }
        // Cleared at once, before any state broadcast confirms the hotspot is off.
        activity.isPending = false;
    }
}
