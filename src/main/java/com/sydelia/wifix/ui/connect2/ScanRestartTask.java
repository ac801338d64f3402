package com.sydelia.wifix.ui.connect2;

class ScanRestartTask implements Runnable {

    final ResultPage owner;

    ScanRestartTask(ResultPage owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        // Only loads the ads.
        owner.loadAds();
    }

}
