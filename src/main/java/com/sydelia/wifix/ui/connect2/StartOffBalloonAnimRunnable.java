/*
 * Starts all four off-balloon animations of the owning view one after another within a single run.
 */
package com.sydelia.wifix.ui.connect2;

class StartOffBalloonAnimRunnable implements Runnable {

    final WifiConnectView owner;

    StartOffBalloonAnimRunnable(WifiConnectView view) {
        this.owner = view;
    }

    @Override
    public void run() {
        this.owner.offBalloon1.startAnimation();
        this.owner.offBalloon2.startAnimation();
        this.owner.offBalloon3.startAnimation();
        this.owner.offBalloon4.startAnimation();
    }
}
