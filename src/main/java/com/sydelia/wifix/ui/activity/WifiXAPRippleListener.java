/*
 * Supplies empty ripple start and end callbacks to the activity's RippleLayout, so neither event
 * triggers any action.
 */
package com.sydelia.wifix.ui.activity;

import com.sydelia.wifix.ui.widget.rippleLayout.RippleLayout;

class WifiXAPRippleListener implements RippleLayout.RippleListener {
    final WifiXAPActivity activity;

    WifiXAPRippleListener(WifiXAPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRippleEnd() {
    }

    @Override
    public final void onRippleStart() {
    }
}
