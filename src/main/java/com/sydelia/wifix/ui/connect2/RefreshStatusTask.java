package com.sydelia.wifix.ui.connect2;

/**
 * Runnable that stops the balloon animation on the Wi-Fi view.
 */
class RefreshStatusTask implements Runnable {
    final WifiConnectView owner;

    RefreshStatusTask(WifiConnectView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.stopBalloonAnim();
    }
}
