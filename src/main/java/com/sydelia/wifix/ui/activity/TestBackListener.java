/*
 * Closes the news test page when the toolbar navigation icon is clicked.
 */
package com.sydelia.wifix.ui.activity;

import android.view.View;

class TestBackListener implements View.OnClickListener {
    final WifiXTestActivity activity;

    TestBackListener(WifiXTestActivity wifiXTestActivity) {
        this.activity = wifiXTestActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
