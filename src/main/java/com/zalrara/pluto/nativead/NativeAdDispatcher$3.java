package com.zalrara.pluto.nativead;

import com.zendanex.adsdk.nativeads.NativeAd;
import com.zendanex.adsdk.nativeads.NativeAdListener;

final class NativeAdDispatcher$3
        implements Runnable
{
    final NativeAdListener.RequestAdListener listener;
    final NativeAd ad;

    NativeAdDispatcher$3(NativeAdListener.RequestAdListener listener,NativeAd ad){
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public final void run()
    {
        listener.onSuccess(ad);
    }
}
