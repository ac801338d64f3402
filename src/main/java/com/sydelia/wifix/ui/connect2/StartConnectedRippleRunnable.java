/*
 * Starts the owning view's connected ripple animation when run.
 */
package com.sydelia.wifix.ui.connect2;

class StartConnectedRippleRunnable implements Runnable {

    final WifiConnectView owner;

    StartConnectedRippleRunnable(WifiConnectView view) {
        this.owner = view;
    }

    @Override
    public void run() {
        this.owner.connectedRipple.startRipple();
    }
}
