/*
 * Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads before 20), an ad service that
 * cannot be had here. loadAd makes no network call: it marks the ad loaded and posts onAdLoaded to the
 * main looper, as a load would; show puts nothing on screen and only logs.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    final Context context;
    String adUnitId;
    AdListener listener;
    boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new LoadDone(this));
    }

    public void show() {
        Log.d("InterstitialAd", "show " + adUnitId + (loaded ? "" : " (not loaded)"));
    }

    static class LoadDone implements Runnable {
        final InterstitialAd ad;

        LoadDone(InterstitialAd ad) {
            this.ad = ad;
        }

        @Override
        public void run() {
            ad.loaded = true;
            if (ad.listener != null) {
                ad.listener.onAdLoaded();
            }
        }
    }
}
