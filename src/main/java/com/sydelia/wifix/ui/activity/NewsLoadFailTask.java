/*
 * After a failed news fetch, stops the refresh indicator and leaves the current news list shown.
 */
package com.sydelia.wifix.ui.activity;

class NewsLoadFailTask implements Runnable {
    final NewsLoadCallback callback;

    NewsLoadFailTask(NewsLoadCallback newsLoadCallback) {
        this.callback = newsLoadCallback;
    }

    @Override
    public void run() {
        callback.activity.refreshLayout.setRefreshing(false);
    }
}
