package com.zalrara.pluto.nativead;

import com.zendanex.adsdk.nativeads.NativeAdListener;

final class NativeAdDispatcher$2
        implements Runnable
{
    final NativeAdListener.RequestAdListListener listener;
    final String message;
    final int errorCode;

    NativeAdDispatcher$2(NativeAdListener.RequestAdListListener listener,String message,int error_code){
        this.listener = listener;
        this.message = message;
        this.errorCode = error_code;
    }

    @Override
    public final void run()
    {
        this.listener.onFailure(message, errorCode);
    }
}
