/*
 * Stand-in for Google Mobile Ads' AdListener (play-services-ads before 20): the callbacks an ad calls,
 * all empty so that listeners override only the ones they need.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
