/*
 * Captures a failed ad-list request as a Runnable, like the single-ad failure task; running it
 * hands the stored message and error code to the list listener's onFailure.
 */
package com.zalrara.pluto.nativead;

import com.zendanex.adsdk.nativeads.NativeAdListener;

final class RequestListFailureTask
        implements Runnable
{
    final NativeAdListener.RequestAdListListener listener;
    final String message;
    final int errorCode;

    RequestListFailureTask(NativeAdListener.RequestAdListListener listener,String message,int errorCode){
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
