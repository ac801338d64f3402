package com.zalrara.pluto.nativead;

import com.zendanex.adsdk.nativeads.NativeAdListener;

final class NativeAdDispatcher$4
        implements Runnable
{
    final NativeAdListener.PreloadAdListener listener;
    final String placementId;

    NativeAdDispatcher$4(NativeAdListener.PreloadAdListener listener,String placementId){
        this.listener = listener;
        this.placementId = placementId;
    }


    @Override
    public final void run()
    {
        this.listener.onComplete(placementId);
    }
}
