/*
 * Restarts the activity's opening ripple every 1300 ms for as long as isPending holds.
 */
package com.sydelia.wifix.ui.activity;

import android.os.Handler;

class ProgressTickRunnable implements Runnable {
    final APProgressTask task;

    ProgressTickRunnable(APProgressTask apProgressTask) {
        this.task = apProgressTask;
    }

    @Override
    public void run() {
        // The ripple is stopped first, so once isPending turns false the loop ends with the ripple
        // stopped.
        task.activity.apOpeningRipple.stopRipple();
        if (task.activity.isPending) {
            task.activity.apOpeningRipple.startRipple();
            new Handler().postDelayed(this, 1300L);
        }
    }
}
