package com.sydelia.wifix.ui.connect;

/**
 * Defers presenter.showSsid with the given ssid and state code so it can be posted to a handler.
 */
class WifiStateViewTask implements Runnable {
    final int stateCode;
    final ConnectPresenter presenter;
    final String ssid;

    WifiStateViewTask(ConnectPresenter connectPresenter, String ssid, int stateCode) {
        presenter = connectPresenter;
        this.ssid = ssid;
        this.stateCode = stateCode;
    }

    @Override
    public void run() {
        presenter.showSsid(ssid, stateCode);
    }
}
