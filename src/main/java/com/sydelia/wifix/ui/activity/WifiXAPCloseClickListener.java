/*
 * Closes the hotspot screen when its bound view is clicked, by finishing the WifiXAPActivity it
 * holds.
 */
package com.sydelia.wifix.ui.activity;

import android.view.View;

class WifiXAPCloseClickListener implements View.OnClickListener {
    final WifiXAPActivity activity;

    WifiXAPCloseClickListener(WifiXAPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
