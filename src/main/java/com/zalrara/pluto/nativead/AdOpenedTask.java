/*
 * Wraps an ad-opened callback as a Runnable; running it calls onAdOpened with the stored ad id, on
 * a listener typed as the click listener.
 */
package com.zalrara.pluto.nativead;

import com.zendanex.adsdk.nativeads.NativeAdListener;

final class AdOpenedTask
        implements Runnable
{
    final NativeAdListener.NativeAdClickedListener listener;
    final String adId;

    AdOpenedTask(NativeAdListener.NativeAdClickedListener listener,String adId){
        this.listener = listener;
        this.adId = adId;
    }

    @Override
    public final void run()
    {
        listener.onAdOpened(adId);
    }
}
