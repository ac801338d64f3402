/*
 * Static helpers that deliver ad request, preload, click and open results to listeners by posting
 * a small task object to the ad SDK's main handler, so the callbacks run on that handler's thread
 * rather than the caller's. A null listener is ignored. Any exception thrown while getting the
 * handler or posting is caught and dropped, so the caller never sees a failure.
 */
package com.zalrara.pluto.nativead;

import com.zendanex.adsdk.device.MainHandler;
import com.zendanex.adsdk.nativeads.NativeAd;
import com.zendanex.adsdk.nativeads.NativeAdListener;

public final class NativeAdDispatcher
{



    /**
     * Message and error code pass unchanged to the task, and nothing is posted when the listener
     * is null.
     */
    public static void notifyRequestFailure(NativeAdListener.RequestAdListener listener,String message,int errorCode){
        if(listener != null){
            try{
                MainHandler.getHandler().post(new RequestFailureTask(listener,message,errorCode));
            }catch (Exception e){}
        }
    }

    public static void notifyRequestListFailure(NativeAdListener.RequestAdListListener listener,String message,int errorCode){
        if(listener != null){
            try{
                MainHandler.getHandler().post(new RequestListFailureTask(listener,message,errorCode));
            }catch (Exception e){}
        }
    }



    public static void notifyRequestSuccess(NativeAdListener.RequestAdListener listener,NativeAd nativeAd){
        if(listener != null){
            try{
                MainHandler.getHandler().post(new RequestSuccessTask(listener,nativeAd));
            }catch (Exception e){}
        }
    }


    public static void notifyPreloadComplete(NativeAdListener.PreloadAdListener listener,String placementId) {
        if(listener != null){
            try{
                MainHandler.getHandler().post(new PreloadCompleteTask(listener,placementId));
            }catch (Exception e){}
        }
    }


    /**
     * Click and open notifications share the NativeAdClickedListener type and differ only in which
     * task is posted.
     */
    public static void notifyAdClicked(NativeAdListener.NativeAdClickedListener listener,String adId){
        if(listener != null){
            try{
                MainHandler.getHandler().post(new AdClickedTask(listener,adId));
            }catch (Exception e){}
        }
    }

    public static void notifyAdOpened(NativeAdListener.NativeAdClickedListener listener,String adId){
        if(listener != null){
            try{
                MainHandler.getHandler().post(new AdOpenedTask(listener,adId));
            }catch (Exception e){}
        }
    }
}
