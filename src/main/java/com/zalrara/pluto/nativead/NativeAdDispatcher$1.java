package com.zalrara.pluto.nativead;

import com.zendanex.adsdk.nativeads.NativeAdListener;

final class NativeAdDispatcher$1
        implements Runnable
{
    final String message;
    final int errorCode;
    final NativeAdListener.RequestAdListener listener;

    NativeAdDispatcher$1(NativeAdListener.RequestAdListener listener,String s,int error_code){
        this.listener = listener;
        this.message = s;
        errorCode = error_code;
    }

    @Override
    public final void run()
    {
        this.listener.onFailure(message, errorCode);
    }
}
