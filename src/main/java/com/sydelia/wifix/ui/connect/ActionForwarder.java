package com.sydelia.wifix.ui.connect;

/**
 * The list screen asks the host to turn Wi-Fi on: the Wi-Fi permissions are requested (134).
 */
class ActionForwarder implements MainPresenter.ActionListener {
    final MainPresenter presenter;

    ActionForwarder(MainPresenter mainPresenter) {
        presenter = mainPresenter;
    }

    @Override
    public void onAction() {
        presenter.requestWifiPermissions();
    }
}
