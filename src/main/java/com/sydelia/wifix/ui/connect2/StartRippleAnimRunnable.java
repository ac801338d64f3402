/*
 * Defers the view's startRippleAnim call until this runnable runs.
 */
package com.sydelia.wifix.ui.connect2;

class StartRippleAnimRunnable implements Runnable {

    final WifiConnectView owner;

    StartRippleAnimRunnable(WifiConnectView view) {
        this.owner = view;
    }

    @Override
    public void run() {
        this.owner.startRippleAnim();
    }
}
