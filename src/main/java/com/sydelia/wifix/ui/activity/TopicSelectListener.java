/*
 * On a topic tap, records the topic name with StatsTracker and then loads that topic's news
 * through the activity.
 */
package com.sydelia.wifix.ui.activity;

import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.news.Topic;
import com.sydelia.wifix.news.TopicsAdapter;

class TopicSelectListener implements TopicsAdapter.OnTopicSelectedListener {
    final WifiXTestActivity activity;

    TopicSelectListener(WifiXTestActivity wifiXTestActivity) {
        this.activity = wifiXTestActivity;
    }

    @Override
    public void onTopicSelected(Topic topic) {
        StatsTracker.getInstance().trackTopic(topic.getName());
        activity.loadTopic(topic);
    }
}
