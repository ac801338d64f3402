/*
 * Stand-in for Google Mobile Ads' AdRequest (play-services-ads before 20): an empty request, built with
 * AdRequest.Builder, that InterstitialAd.loadAd takes.
 */
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
