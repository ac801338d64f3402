package com.zalrara.pluto.nativead;

import com.zendanex.adsdk.nativeads.NativeAdListener;

final class NativeAdDispatcher$6
        implements Runnable
{
    final NativeAdListener.NativeAdClickedListener listener;
    final String adId;

    NativeAdDispatcher$6(NativeAdListener.NativeAdClickedListener listener,String adId){
        this.listener = listener;
        this.adId = adId;
    }

    @Override
    public final void run()
    {
        listener.onAdOpened(adId);
    }
}
