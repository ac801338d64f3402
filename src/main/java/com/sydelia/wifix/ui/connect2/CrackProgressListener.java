/*
 * Arc progress listener for the cracking step. Each progress value is posted to the main handler
 * as a text update, and the finish callback marks the enhance row, records the result and hands
 * control to the page's timeout task.
 */
package com.sydelia.wifix.ui.connect2;

import com.sydelia.wifix.ui.widget.ColorArcProgressBar;
import com.sydelia.wifix.util.MainHandler;

class CrackProgressListener implements ColorArcProgressBar.ProgressListener {

    final ResultPage owner;

    CrackProgressListener(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(final float progress) {
        MainHandler.getMainHandler().post(new ProgressTextTask(this, progress));
    }

    @Override
    public void onFinish() {
        // checkFinished guards against a repeated finish, so the result is recorded and the timeout task
        // runs only once.
        if (!owner.checkFinished) {
            owner.checkFinished = true;
            owner.enhancingItem.status = "ok";
            owner.refreshStateList();
            owner.recordResult(owner.hotspot);
            // Any pending copy of the timeout task is removed before the post, so only one queued
            // run remains and it runs as soon as the handler reaches it.
            MainHandler.getMainHandler().removeCallbacks(owner.timeoutTask);
            MainHandler.getMainHandler().post(owner.timeoutTask);
        }
    }
}
