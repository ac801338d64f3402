/*
 * Runnable that only calls stopBalloonAnim on the owning WifiConnectView.
 */
package com.sydelia.wifix.ui.connect2;

class StopBalloonAnimTask implements Runnable {
    final WifiConnectView owner;

    StopBalloonAnimTask(WifiConnectView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.stopBalloonAnim();
    }
}
