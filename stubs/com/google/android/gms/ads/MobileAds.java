/*
 * Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms:play-services-ads before 20), an ad
 * service that cannot be had here. initialize only keeps the app id; no network call is made.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    static String applicationId;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
        MobileAds.applicationId = applicationId;
        Log.d("MobileAds", "initialized " + applicationId);
    }
}
