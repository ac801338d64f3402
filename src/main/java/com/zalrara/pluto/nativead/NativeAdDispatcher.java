package com.zalrara.pluto.nativead;

import com.zendanex.adsdk.device.MainHandler;
import com.zendanex.adsdk.nativeads.NativeAd;
import com.zendanex.adsdk.nativeads.NativeAdListener;

public final class NativeAdDispatcher
{



    public static void notifyRequestFailure(NativeAdListener.RequestAdListener listener,String s,int i){
        if(listener != null){
            try{
                MainHandler.getHandler().post(new NativeAdDispatcher$1(listener,s,i));
            }catch (Exception e){}
        }
    }

    public static void notifyRequestListFailure(NativeAdListener.RequestAdListListener listener,String s,int i){
        if(listener != null){
            try{
                MainHandler.getHandler().post(new NativeAdDispatcher$2(listener,s,i));
            }catch (Exception e){}
        }
    }



    public static void notifyRequestSuccess(NativeAdListener.RequestAdListener listener,NativeAd nativeAd){
        if(listener != null){
            try{
                MainHandler.getHandler().post(new NativeAdDispatcher$3(listener,nativeAd));
            }catch (Exception e){}
        }
    }


    public static void notifyPreloadComplete(NativeAdListener.PreloadAdListener listener,String s) {
        if(listener != null){
            try{
                MainHandler.getHandler().post(new NativeAdDispatcher$4(listener,s));
            }catch (Exception e){}
        }
    }


    public static void notifyAdClicked(NativeAdListener.NativeAdClickedListener listener,String s){
        if(listener != null){
            try{
                MainHandler.getHandler().post(new NativeAdDispatcher$5(listener,s));
            }catch (Exception e){}
        }
    }

    public static void notifyAdOpened(NativeAdListener.NativeAdClickedListener listener,String s){
        if(listener != null){
            try{
                MainHandler.getHandler().post(new NativeAdDispatcher$6(listener,s));
            }catch (Exception e){}
        }
    }
}
