/*
 * Wraps a click callback as a Runnable, so it can be scheduled instead of called in place; running
 * it passes the stored ad id to onAdClicked.
 */
package com.zalrara.pluto.nativead;

import com.zendanex.adsdk.nativeads.NativeAdListener;

final class AdClickedTask
        implements Runnable
{
    final NativeAdListener.NativeAdClickedListener listener;
    final String adId;

    AdClickedTask(NativeAdListener.NativeAdClickedListener listener,String adId){
        this.listener =listener;
        this.adId = adId;
    }

    @Override
    public final void run()
    {
        this.listener.onAdClicked(adId);
    }
}
