/*
 * Receives the news fetch results that TopicLoadTask requests on the work handler, and posts the
 * UI updates to the main handler.
 */
package com.sydelia.wifix.ui.activity;

import com.sydelia.wifix.news.News;
import com.sydelia.wifix.news.NewsCallback;
import com.sydelia.wifix.util.MainHandler;

import java.util.List;

class NewsLoadCallback implements NewsCallback {
    final WifiXTestActivity activity;

    NewsLoadCallback(WifiXTestActivity wifiXTestActivity) {
        this.activity = wifiXTestActivity;
    }

    @Override
    public void onNewsLoaded(String topicId, List<News> newsList) {
        // A null list posts nothing, so no UI update follows that response.
        if (newsList != null) {
            MainHandler.getMainHandler().post(new NewsLoadSuccessTask(this, newsList));
        }
    }

    @Override
    public void onError(String topicId) {
        MainHandler.getMainHandler().post(new NewsLoadFailTask(this));
    }
}
