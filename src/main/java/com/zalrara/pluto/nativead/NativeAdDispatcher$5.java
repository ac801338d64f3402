package com.zalrara.pluto.nativead;

import com.zendanex.adsdk.nativeads.NativeAdListener;

final class NativeAdDispatcher$5
        implements Runnable
{
    final NativeAdListener.NativeAdClickedListener listener;
    final String adId;

    NativeAdDispatcher$5(NativeAdListener.NativeAdClickedListener listener,String adId){
        this.listener =listener;
        this.adId = adId;
    }

    @Override
    public final void run()
    {
        this.listener.onAdClicked(adId);
    }
}
