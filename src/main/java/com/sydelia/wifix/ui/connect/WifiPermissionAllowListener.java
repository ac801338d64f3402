package com.sydelia.wifix.ui.connect;

import android.content.DialogInterface;

/**
 * "Allow" in the Wi-Fi permission rationale dialog asks for the permissions again.
 */
class WifiPermissionAllowListener implements DialogInterface.OnClickListener {
    final MainPresenter presenter;

    WifiPermissionAllowListener(MainPresenter mainPresenter) {
        presenter = mainPresenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.requestWifiPermissions();
    }
}
