/*
 * Runnable posted by the sharing start task that fades the operation title to full opacity over
 * one second.
 */
package com.sydelia.wifix.ui.connect2;

class SharingFadeTask implements Runnable {

    final SharingStartTask owner;

    SharingFadeTask(SharingStartTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.operationTitleText.animate().alpha(1).setDuration(1000).start();
    }
}
