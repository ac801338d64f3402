/*
 * Tracks the hotspot's state broadcasts and mirrors them in the hotspot screen's buttons and
 * layout. It reads the "wifi_state" extra of WIFI_AP_STATE_CHANGED and switches on the platform
 * codes 10 to 13 (disabling, disabled, enabling, enabled) plus WifiHelper.AP_STATE_FAILED, which
 * is also the default when the extra is missing. The static apState keeps the last disabling or
 * enabling code, so that a later disabled broadcast can tell whether it ends a close.
 */
package com.sydelia.wifix.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sydelia.wifix.R;
import com.sydelia.wifix.util.AppLog;
import com.sydelia.wifix.util.WifiHelper;

class WifiXAPStateReceiver extends BroadcastReceiver {
    final WifiXAPActivity activity;

    WifiXAPStateReceiver(WifiXAPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        AppLog.debug("adState " + intent.getAction());
        // Any other action is only logged above and otherwise ignored.
        if (intent.getAction().equals("android.net.wifi.WIFI_AP_STATE_CHANGED")) {
            int state = intent.getIntExtra("wifi_state", WifiHelper.AP_STATE_FAILED);
            AppLog.debug("" + state);
            switch (state) {
                case 10:
                    // Recording 10 lets the disabled case below know that a close was in progress.
                    WifiXAPActivity.apState = state;
                    activity.endOperationButton.setText(R.string.ap_closing);
                    AppLog.debug("WIFI_AP_STATE_DISABLING");
                    break;
                case 11:
                    activity.isPending = false;
                    // The layout resets only when the last recorded state was disabling; a
                    // disabled broadcast that follows enabling (apState 12) leaves the screen as
                    // it is.
                    if (10 == WifiXAPActivity.apState) {
                        activity.operationButton.setText(R.string.ap_open);
                        activity.resetLayout();
                    }
                    AppLog.debug("AP WIFI_AP_STATE_DISABLED");
                    break;
                case 12:
                    // Recording 12 means a following disabled broadcast will not reset the layout.
                    WifiXAPActivity.apState = state;
                    activity.operationButton.setText(R.string.ap_opening);
                    AppLog.debug("WIFI_AP_STATE_ENABLING");
                    break;
                case 13:
                    // Once the hotspot is up, isPending stays true, the end button gets its close
                    // label and showApOpening updates the screen.
                    activity.isPending = true;
                    activity.endOperationButton.setText(R.string.ap_close);
                    activity.showApOpening();
                    AppLog.debug("AP WIFI_AP_STATE_ENABLED");
                    break;
                // On failure only the start label is restored; apState and isPending keep their
                // previous values.
                case WifiHelper.AP_STATE_FAILED:
                    activity.operationButton.setText(R.string.ap_open);
                    AppLog.debug("WIFI_AP_STATE_FAILED");
                    break;
            }
        }
    }
}
