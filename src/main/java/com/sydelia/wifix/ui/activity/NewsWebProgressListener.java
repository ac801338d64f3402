/*
 * Links a ProgressWebView progress listener to the news web activity it was created with.
 */
package com.sydelia.wifix.ui.activity;

import com.sydelia.wifix.ui.widget.portal.ProgressWebView;

class NewsWebProgressListener implements ProgressWebView.ProgressListener {
    final WifiXNewsWebActivity activity;

    NewsWebProgressListener(WifiXNewsWebActivity wifiXNewsWebActivity) {
        this.activity = wifiXNewsWebActivity;
    }
}
