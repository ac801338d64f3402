package com.sydelia.wifix.ui.connect2;

/**
 * Runnable that reports progress value 20 to the owning page.
 */
class ScanDelayTask implements Runnable {
    final ResultPage owner;

    ScanDelayTask(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.handleProgress(20);
    }
}
