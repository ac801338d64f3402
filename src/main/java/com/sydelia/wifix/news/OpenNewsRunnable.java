/*
 * Opens a tapped headline in the in-app web screen. It builds an intent with the article link
 * under "newsUrl" and the title under "title", starts it from the row's context, then records a
 * news-opened event. NewsClickListener posts it to the main handler.
 */
package com.sydelia.wifix.news;

import android.content.Intent;

import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.ui.activity.WifiXNewsWebActivity;

class OpenNewsRunnable implements Runnable {
    final NewsClickListener clickListener;

    OpenNewsRunnable(NewsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        Intent newsIntent = new Intent(clickListener.holder.getContext(), WifiXNewsWebActivity.class);
        newsIntent.putExtra("newsUrl", clickListener.news.getHtmlUrl());
        newsIntent.putExtra("title", clickListener.news.getTitle());
        clickListener.holder.getContext().startActivity(newsIntent);
        StatsTracker.getInstance().trackNewsOpened();
    }
}
