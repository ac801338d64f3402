/*
 * Carries a loaded NativeAd to a request listener as a Runnable; running it calls onSuccess with
 * that ad, which is held by reference.
 */
package com.zalrara.pluto.nativead;

import com.zendanex.adsdk.nativeads.NativeAd;
import com.zendanex.adsdk.nativeads.NativeAdListener;

final class RequestSuccessTask
        implements Runnable
{
    final NativeAdListener.RequestAdListener listener;
    final NativeAd ad;

    RequestSuccessTask(NativeAdListener.RequestAdListener listener,NativeAd ad){
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public final void run()
    {
        listener.onSuccess(ad);
    }
}
