/*
 * Runnable that calls refresh on ResultPage's callback when it runs, and nothing more.
 */
package com.sydelia.wifix.ui.connect2;

class RefreshNativeTask implements Runnable {
    final ResultPage owner;

    RefreshNativeTask(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.refresh();
    }
}
