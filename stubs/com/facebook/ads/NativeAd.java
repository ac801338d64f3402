/*
 * Stand-in for Facebook Audience Network's NativeAd (com.facebook.android:audience-network-sdk 4.x), an
 * ad service that cannot be had here. The open.lib.supplies stand-in hands one out as the ad object of
 * each ad it answers for the "AN" agency; the app only tests for it and passes it to AdChoicesView.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeAd {

    final Context context;
    final String placementId;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }
}
