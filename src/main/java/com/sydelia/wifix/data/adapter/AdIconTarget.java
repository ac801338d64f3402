/*
 * Glide target for an ad row's icon in WifiListAdapter: when the bitmap is ready, it posts an
 * AdIconUpdater to MainHandler's handler, and the updater draws the bitmap on the row holder kept
 * here.
 */
package com.sydelia.wifix.data.adapter;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sydelia.wifix.util.AppLog;
import com.sydelia.wifix.util.MainHandler;

class AdIconTarget extends SimpleTarget<Bitmap> {


    /**
     * Only holder is read, by AdIconUpdater.
     */
    final WifiListAdapter adapter;
    final WifiListAdapter.ListItemHolder holder;

    AdIconTarget(WifiListAdapter adapter, WifiListAdapter.ListItemHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        AppLog.debug("wifiListView ad image loaded");
        MainHandler.getMainHandler().post(new AdIconUpdater(this, bitmap));
    }
}
