package com.sydelia.wifix.ui.connect;

import com.sydelia.wifix.permission.PermissionHelper;

/**
 * Result of the Wi-Fi permission request (134): granted turns Wi-Fi on, denied shows the rationale.
 */
class WifiPermissionCallback implements PermissionHelper.PermissionCallback {
    final MainPresenter presenter;

    WifiPermissionCallback(MainPresenter mainPresenter) {
        presenter = mainPresenter;
    }

    @Override
    public void onGranted(int requestCode) {
        presenter.listPresenter.enableWifi();
    }

    @Override
    public void onDenied(int requestCode) {
        presenter.showWifiPermissionDialog();
    }
}
