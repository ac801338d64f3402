package com.sydelia.wifix.ui.connect;

/**
 * Shows the password-found view; it is posted to the UI handler from ScanResultCallback.
 */
class ScanDoneTask implements Runnable {
    final ScanResultCallback callback;

    ScanDoneTask(ScanResultCallback scanResultCallback) {
        callback = scanResultCallback;
    }

    @Override
    public void run() {
        callback.presenter.view.showFreeWifiGuide();
    }
}
