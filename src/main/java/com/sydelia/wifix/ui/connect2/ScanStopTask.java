package com.sydelia.wifix.ui.connect2;

class ScanStopTask implements Runnable {
    final ResultPage owner;

    ScanStopTask(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Starts the ARP check, then sets progress to 15.
        owner.wifiScanner.startArpCheck();
        owner.handleProgress(15);
    }
}
