package com.sydelia.wifix.ui.connect2;

/**
 * Starts the ripple on the connected-state view when run.
 */
class PresenterUpdateRunnable implements Runnable {

    final WifiConnectView owner;

    PresenterUpdateRunnable(WifiConnectView view) {
        this.owner = view;
    }

    @Override
    public void run() {
        this.owner.connectedRipple.startRipple();
    }
}
