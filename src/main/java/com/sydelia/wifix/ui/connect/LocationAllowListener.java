package com.sydelia.wifix.ui.connect;

import android.content.DialogInterface;

/**
 * "Allow" in the location rationale dialog asks for the location permission (133), which scanning
 * needs.
 */
class LocationAllowListener implements DialogInterface.OnClickListener {
    final ConnectPresenter presenter;

    LocationAllowListener(ConnectPresenter connectPresenter) {
        presenter = connectPresenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.requestLocation();
    }
}
