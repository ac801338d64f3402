package com.sydelia.wifix.ui.connect2;

/**
 * Starts the radar scan once the posted work reaches the main thread.
 */
class ScanResultsPostTask implements Runnable {
    final ShowScanResultsTask owner;

    ScanResultsPostTask(ShowScanResultsTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.radarView.startScan();
    }
}
