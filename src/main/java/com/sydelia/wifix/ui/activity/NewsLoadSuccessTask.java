package com.sydelia.wifix.ui.activity;

import java.util.List;

/**
 * Stops the spinner, swaps in the news, then asks for ads.
 */
class NewsLoadSuccessTask implements Runnable {
    final NewsLoadCallback outer;
    final List list;

    NewsLoadSuccessTask(NewsLoadCallback newsLoadCallback, List list) {
        this.outer = newsLoadCallback;
        this.list = list;
    }

    @Override
    public void run() {
        outer.activity.refreshLayout.setRefreshing(false);
        outer.activity.newsAdapter.replaceItems(list);
        // An ad load starts after each successful news load.
        outer.activity.loadDiscoveryAd(outer.activity);
    }
}
