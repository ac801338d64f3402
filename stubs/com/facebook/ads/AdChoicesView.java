/*
 * Stand-in for Facebook Audience Network's AdChoicesView (audience-network-sdk 4.x): a plain
 * RelativeLayout holding a small "AdChoices" label for the ad it is made for.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdChoicesView extends RelativeLayout {

    final NativeAd nativeAd;

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        this.nativeAd = nativeAd;
        TextView label = new TextView(context);
        label.setText("AdChoices");
        label.setTextSize(10);
        addView(label);
    }
}
