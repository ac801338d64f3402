/*
 * On a pull-to-refresh, reloads news for the topic currently selected in the topic adapter, using
 * the same loadTopic path as a topic tap.
 */
package com.sydelia.wifix.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class TestRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WifiXTestActivity activity;

    TestRefreshListener(WifiXTestActivity wifiXTestActivity) {
        this.activity = wifiXTestActivity;
    }

    @Override
    public void onRefresh() {
        activity.loadTopic(activity.topicAdapter.getSelectedTopic());
    }
}
