package com.sydelia.wifix.ui.connect;

/**
 * Shows the password-found view; it is posted to the UI handler from PasswordQueryCallback.
 */
class FreeWifiGuideTask implements Runnable {
    final PasswordQueryCallback callback;

    FreeWifiGuideTask(PasswordQueryCallback passwordQueryCallback) {
        callback = passwordQueryCallback;
    }

    @Override
    public void run() {
        callback.presenter.view.showFreeWifiGuide();
    }
}
