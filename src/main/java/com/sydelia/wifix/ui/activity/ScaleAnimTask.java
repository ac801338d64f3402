/*
 * Switches to the UI thread and starts the pulse loop that ScaleAnimRunnable runs.
 */
package com.sydelia.wifix.ui.activity;

class ScaleAnimTask implements Runnable {
    final WifiXAPActivity activity;

    ScaleAnimTask(WifiXAPActivity wifiXAPActivity) {
        this.activity = wifiXAPActivity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ScaleAnimRunnable(this));
    }
}
