/*
 * Applies a loaded news list on the main thread: it stops the refresh indicator, replaces the
 * adapter items and then requests discovery ads.
 */
package com.sydelia.wifix.ui.activity;

import java.util.List;

class NewsLoadSuccessTask implements Runnable {
    final NewsLoadCallback callback;
    final List list;

    NewsLoadSuccessTask(NewsLoadCallback newsLoadCallback, List list) {
        this.callback = newsLoadCallback;
        this.list = list;
    }

    @Override
    public void run() {
        callback.activity.refreshLayout.setRefreshing(false);
        callback.activity.newsAdapter.replaceItems(list);
        // The ad request comes after the replace, so it follows each successful news load.
        callback.activity.loadDiscoveryAd(callback.activity);
    }
}
