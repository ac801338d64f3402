/*
 * No-op RippleLayout listener: both start and end callbacks are empty, so ripples play without
 * notifying anything.
 */
package com.sydelia.wifix.ui.connect2;

import com.sydelia.wifix.ui.widget.rippleLayout.RippleLayout;

class EmptyRippleListener implements RippleLayout.RippleListener {

    final WifiConnectView owner;

    EmptyRippleListener(WifiConnectView view) {
        this.owner = view;
    }

    @Override
    public void onRippleStart() {

    }

    @Override
    public void onRippleEnd() {

    }
}
