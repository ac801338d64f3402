/*
 * Wraps preload completion as a Runnable; each call to run reports the stored placement id to the
 * preload listener's onComplete once.
 */
package com.zalrara.pluto.nativead;

import com.zendanex.adsdk.nativeads.NativeAdListener;

final class PreloadCompleteTask
        implements Runnable
{
    final NativeAdListener.PreloadAdListener listener;
    final String placementId;

    PreloadCompleteTask(NativeAdListener.PreloadAdListener listener,String placementId){
        this.listener = listener;
        this.placementId = placementId;
    }


    @Override
    public final void run()
    {
        this.listener.onComplete(placementId);
    }
}
