/*
 * Links a ProgressWebView progress listener to the portal activity it was created with.
 */
package com.sydelia.wifix.ui.activity;

import com.sydelia.wifix.ui.widget.portal.ProgressWebView;

class PortalProgressListener implements ProgressWebView.ProgressListener {
    final WifiXPortalActivity activity;

    PortalProgressListener(WifiXPortalActivity wifiXPortalActivity) {
        this.activity = wifiXPortalActivity;
    }
}
