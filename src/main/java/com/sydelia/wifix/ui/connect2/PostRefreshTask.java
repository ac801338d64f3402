/*
 * Starts the ripple refresh loop on the activity's UI thread by running a RefreshLoopTask there.
 */
package com.sydelia.wifix.ui.connect2;

class PostRefreshTask implements Runnable {
    final ResultPage owner;

    PostRefreshTask(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.runOnUiThread(new RefreshLoopTask(this));
    }
}
