/*
 * Empties the feedback form's content and email fields when run; because it touches views, it must
 * run on the UI thread.
 */
package com.sydelia.wifix.ui.activity;

class WifiXFeedbackClearRunnable implements Runnable {
    final WifiXFeedbackActivity activity;

    WifiXFeedbackClearRunnable(WifiXFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.contentInput.setText("");
        activity.emailInput.setText("");
    }
}
