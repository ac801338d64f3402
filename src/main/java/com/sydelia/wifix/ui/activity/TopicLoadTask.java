/*
 * Runs on the work handler and fetches news for one topic's channel, reporting to the activity's
 * NewsLoadCallback; the 'All' topic passes an empty channel.
 */
package com.sydelia.wifix.ui.activity;

import com.sydelia.wifix.news.NewsFetcher;
import com.sydelia.wifix.news.Topic;

class TopicLoadTask implements Runnable {
    final WifiXTestActivity activity;
    final Topic topic;

    TopicLoadTask(WifiXTestActivity wifiXTestActivity, Topic topic) {
        this.activity = wifiXTestActivity;
        this.topic = topic;
    }

    @Override
    public void run() {
        NewsFetcher.fetchNews(topic.getChannel(), activity.newsCallback);
    }
}
