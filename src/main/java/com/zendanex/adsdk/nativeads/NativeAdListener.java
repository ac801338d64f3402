/*
 * Groups four nested callback interfaces. Both failure callbacks report a message together with an
 * integer error code.
 */
package com.zendanex.adsdk.nativeads;

/**
 * The listener types that NativeAdDispatcher calls back.
 */
public interface NativeAdListener {

    interface RequestAdListener {
        void onSuccess(NativeAd nativeAd);

        void onFailure(String message, int errorCode);
    }

    interface RequestAdListListener {
        void onFailure(String message, int errorCode);
    }

    interface PreloadAdListener {
        void onComplete(String placementId);
    }

    /**
     * Both click callbacks identify the ad by its string id.
     */
    interface NativeAdClickedListener {
        void onAdClicked(String adId);

        void onAdOpened(String adId);
    }
}
