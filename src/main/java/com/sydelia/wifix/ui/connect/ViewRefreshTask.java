/*
 * Runnable that makes the presenter refresh its Wi-Fi state, so the refresh can be posted to a
 * handler and run later.
 */
package com.sydelia.wifix.ui.connect;

class ViewRefreshTask implements Runnable {
    final ConnectPresenter presenter;

    ViewRefreshTask(ConnectPresenter connectPresenter) {
        presenter = connectPresenter;
    }

    @Override
    public void run() {
        presenter.refreshWifi();
    }
}
