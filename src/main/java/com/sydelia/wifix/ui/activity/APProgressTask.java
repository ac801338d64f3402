/*
 * Hops onto the activity's UI thread to start the ripple loop that ProgressTickRunnable runs, so
 * it can be posted from any thread.
 */
package com.sydelia.wifix.ui.activity;

class APProgressTask implements Runnable {
    final WifiXAPActivity activity;

    APProgressTask(WifiXAPActivity wifiXAPActivity) {
        this.activity = wifiXAPActivity;
    }

    @Override
    public void run() {

        activity.runOnUiThread(new ProgressTickRunnable(this));
    }
}
