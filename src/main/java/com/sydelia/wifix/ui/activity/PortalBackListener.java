/*
 * Closes the portal screen by finishing the activity when its back control is clicked.
 */
package com.sydelia.wifix.ui.activity;

import android.view.View;

class PortalBackListener implements View.OnClickListener {
    final WifiXPortalActivity activity;

    PortalBackListener(WifiXPortalActivity wifiXPortalActivity) {
        this.activity = wifiXPortalActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
