/*
 * Captures a failed single-ad request as a Runnable; each run forwards the stored message and
 * error code unchanged to the request listener's onFailure.
 */
package com.zalrara.pluto.nativead;

import com.zendanex.adsdk.nativeads.NativeAdListener;

final class RequestFailureTask
        implements Runnable
{
    final String message;
    final int errorCode;
    final NativeAdListener.RequestAdListener listener;

    RequestFailureTask(NativeAdListener.RequestAdListener listener,String message,int errorCode){
        this.listener = listener;
        this.message = message;
        this.errorCode = errorCode;
    }

    @Override
    public final void run()
    {
        this.listener.onFailure(message, errorCode);
    }
}
