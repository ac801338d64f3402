/*
 * Closes the about screen when its bound view is clicked, by finishing the WifiXAboutActivity it
 * holds.
 */
package com.sydelia.wifix.ui.activity;

import android.view.View;

class WifiXAboutCloseClickListener implements View.OnClickListener {
    final WifiXAboutActivity activity;

    WifiXAboutCloseClickListener(WifiXAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
