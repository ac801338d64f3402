/*
 * Handles a tap on a headline row by posting an OpenNewsRunnable to the main handler, which then
 * opens the article using this holder and item.
 */
package com.sydelia.wifix.news;

import android.view.View;

import com.sydelia.wifix.util.MainHandler;

class NewsClickListener implements View.OnClickListener {
    final NewsAdapter.NewsViewHolder holder;
    final News news;

    NewsClickListener(NewsAdapter.NewsViewHolder holder, News news) {
        this.holder = holder;
        this.news = news;
    }

    @Override
    public void onClick(View v) {
        MainHandler.getMainHandler().post(new OpenNewsRunnable(this));
    }
}
