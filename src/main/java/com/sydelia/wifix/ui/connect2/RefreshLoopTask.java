package com.sydelia.wifix.ui.connect2;

import android.os.Handler;

/**
 * Self-repeating task: restarts the ripple, then reposts itself every 1500 ms while the ripple
 * layout is shown.
 */
class RefreshLoopTask implements Runnable {
    final PostRefreshTask owner;

    RefreshLoopTask(PostRefreshTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        // Stop before start so each cycle begins a fresh ripple instead of stacking on a running
        // one.
        owner.owner.rippleLayout.stopRipple();
        owner.owner.rippleLayout.startRipple();

        // The Handler binds to the current looper, which is the UI thread because this task is
        // started through runOnUiThread.
        Handler handler = new Handler();
        // Posting this same instance keeps one loop going until the ripple is hidden (ConnectSucceededTask).
        if (owner.owner.rippleLayout.getVisibility() == android.view.View.VISIBLE) {
            handler.postDelayed(this, 1500L);
        }

        // 单位是毫秒
    }
}
