/*
 * Runnable that starts the ARP check through the owner's scanner, then reports progress value 15
 * to the page.
 */
package com.sydelia.wifix.ui.connect2;

class ArpCheckStartTask implements Runnable {
    final ResultPage owner;

    ArpCheckStartTask(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.wifiScanner.startArpCheck();
        owner.handleProgress(15);
    }
}
