/*
 * Selects a topic on tap: it stores the position captured at bind time as the adapter's selected
 * index, rebinds every row so only that one looks selected, then tells the optional selection
 * listener.
 */
package com.sydelia.wifix.news;

import android.view.View;

class TopicClickListener implements View.OnClickListener {
    final TopicsAdapter adapter;
    final int position;
    final Topic topic;

    TopicClickListener(TopicsAdapter adapter, int position, Topic topic) {
        this.adapter = adapter;
        this.position = position;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
        if (adapter.selectListener != null)
            adapter.selectListener.onTopicSelected(topic);
    }
}
