/*
 * Closes the news web screen by finishing the activity when its back control is clicked.
 */
package com.sydelia.wifix.ui.activity;

import android.view.View;

class NewsWebBackListener implements View.OnClickListener {
    final WifiXNewsWebActivity activity;

    NewsWebBackListener(WifiXNewsWebActivity wifiXNewsWebActivity) {
        this.activity = wifiXNewsWebActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
