/*
 * Shows the pull-to-refresh indicator; loadTopic posts it to the main handler before each fetch.
 */
package com.sydelia.wifix.ui.activity;

class ShowRefreshTask implements Runnable {
    final WifiXTestActivity activity;

    ShowRefreshTask(WifiXTestActivity wifiXTestActivity) {
        this.activity = wifiXTestActivity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
