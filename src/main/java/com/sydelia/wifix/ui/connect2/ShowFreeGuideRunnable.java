/*
 * Shows the stored free guide when run; freeGuide must be set before it runs.
 */
package com.sydelia.wifix.ui.connect2;

class ShowFreeGuideRunnable implements Runnable {

    final WifiConnectView owner;

    ShowFreeGuideRunnable(WifiConnectView view) {

        this.owner = view;
    }

    @Override
    public void run() {

        this.owner.freeGuide.show();
    }
}
