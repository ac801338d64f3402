package com.sydelia.wifix.ui.activity;

/**
 * Only stops the spinner; the current list stays.
 */
class NewsLoadFailTask implements Runnable {
    final NewsLoadCallback outer;

    NewsLoadFailTask(NewsLoadCallback newsLoadCallback) {
        this.outer = newsLoadCallback;
    }

    @Override
    public void run() {
        outer.activity.refreshLayout.setRefreshing(false);
    }
}
