package com.zendanex.adsdk.nativeads;

/**
 * An ad handed to a NativeAdListener.RequestAdListener; the listeners only pass it on.
 */
public class NativeAd {
}
