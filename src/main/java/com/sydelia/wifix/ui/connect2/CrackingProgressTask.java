/*
 * Runnable posted by the cracking start task that starts the page's radar scan.
 */
package com.sydelia.wifix.ui.connect2;

class CrackingProgressTask implements Runnable {

    final CrackingStartTask owner;

    CrackingProgressTask(CrackingStartTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.radarView.startScan();
    }
}
