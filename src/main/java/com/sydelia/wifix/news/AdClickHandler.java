/*
 * Reports every click on a native ad in the news list to the shared stats tracker when the ad
 * invokes this listener.
 */
package com.sydelia.wifix.news;

import com.sydelia.wifix.analytics.StatsTracker;

import open.lib.supplies.sdk.request.NativeRes;

class AdClickHandler implements NativeRes.OnAdClickListener {
    final NewsAdapter.AdViewHolder holder;

    AdClickHandler(NewsAdapter.AdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdClick() {
        StatsTracker.getInstance().trackAdClick();
    }
}
