/*
 * Runnable posted by the connecting start task that fades the page's operation title to full
 * opacity over one second.
 */
package com.sydelia.wifix.ui.connect2;

class ConnectingFadeTask implements Runnable {

    final ConnectingStartTask owner;

    ConnectingFadeTask(ConnectingStartTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.operationTitleText.animate().alpha(1).setDuration(1000).start();
    }
}
