package com.sydelia.wifix.ui.connect;

/**
 * Defers presenter.showSsid with the given ssid and error code so it can be posted to a handler.
 */
class ErrorReportTask implements Runnable {
    final int errorCode;
    final ConnectPresenter presenter;
    final String ssid;

    ErrorReportTask(ConnectPresenter connectPresenter, String str, int i) {
        presenter = connectPresenter;
        ssid = str;
        errorCode = i;
    }

    @Override
    public void run() {
        presenter.showSsid(ssid, errorCode);
    }
}
