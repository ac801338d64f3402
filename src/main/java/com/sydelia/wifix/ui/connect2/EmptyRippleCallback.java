/*
 * Ripple listener with empty start and end hooks, for a RippleLayout that needs a listener but no
 * reaction.
 */
package com.sydelia.wifix.ui.connect2;

import com.sydelia.wifix.ui.widget.rippleLayout.RippleLayout;

class EmptyRippleCallback implements RippleLayout.RippleListener {

    final WifiConnectView owner;

    EmptyRippleCallback(WifiConnectView view) {
        this.owner = view;
    }

    @Override
    public void onRippleStart() {

    }

    @Override
    public void onRippleEnd() {

    }
}
