/*
 * Ripple listener for ResultPage whose start and end callbacks are empty, so ripple events trigger
 * nothing.
 */
package com.sydelia.wifix.ui.connect2;

import com.sydelia.wifix.ui.widget.rippleLayout.RippleLayout;

class RippleEventNoop implements RippleLayout.RippleListener {
    final ResultPage owner;

    RippleEventNoop(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void onRippleStart() {
    }

    @Override
    public void onRippleEnd() {
    }
}
