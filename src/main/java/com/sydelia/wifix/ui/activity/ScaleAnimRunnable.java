/*
 * Pulses the connected-devices text every 2500 ms while isPending is true.
 */
package com.sydelia.wifix.ui.activity;

import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class ScaleAnimRunnable implements Runnable {
    final ScaleAnimTask task;

    ScaleAnimRunnable(ScaleAnimTask scaleAnimTask) {
        this.task = scaleAnimTask;
    }

    @Override
    public void run() {
        // Scales from half size to 1.3 times size around the view's centre, because pivot type 1
        // is RELATIVE_TO_SELF and both pivots are 0.5.
        final Animation scaleAnimation = new ScaleAnimation(0.5F, 1.3F, 0.5F, 1.3F, 1, 0.5F, 1, 0.5F);
        task.activity.connDevicesText.clearAnimation();
        if (task.activity.isPending) {
            task.activity.connDevicesText.setAnimation(scaleAnimation);
            scaleAnimation.setDuration(800);
            scaleAnimation.start();
            new Handler().postDelayed(this, 2500L);
        }
    }
}
