package com.sydelia.wifix.ui.widget;

import android.app.Activity;

/**
 * Holds the activity for the hotspot list's pop-ups. The screen only creates it and lets it go on
 * release; nothing asks it to show anything yet.
 */
public class HotspotPopupHelper {

    final Activity activity;

    public HotspotPopupHelper(Activity activity) {
        this.activity = activity;
    }
}
