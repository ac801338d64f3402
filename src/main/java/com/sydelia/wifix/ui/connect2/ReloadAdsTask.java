/*
 * Runnable that ResultPage.onRestart posts, only while the ad list is visible, to fetch a fresh
 * batch of result ads.
 */
package com.sydelia.wifix.ui.connect2;

class ReloadAdsTask implements Runnable {

    final ResultPage owner;

    ReloadAdsTask(ResultPage owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        // Only loads the ads.
        owner.loadAds();
    }

}
