/*
 * Posted by RecheckStartTask to start the scan on ResultPage's radar view.
 */
package com.sydelia.wifix.ui.connect2;

class ScanResultsPostTask implements Runnable {
    final RecheckStartTask owner;

    ScanResultsPostTask(RecheckStartTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.radarView.startScan();
    }
}
