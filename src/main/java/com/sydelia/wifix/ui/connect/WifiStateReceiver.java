package com.sydelia.wifix.ui.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

/**
 * Follows the system Wi-Fi state in the toolbar and the list screen, and refreshes the list when
 * scan results or list ads arrive.
 */
class WifiStateReceiver extends BroadcastReceiver {
    final MainPresenter presenter;

    WifiStateReceiver(MainPresenter mainPresenter) {
        presenter = mainPresenter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            if (state == WifiManager.WIFI_STATE_ENABLED) {
                presenter.headerView.turnWifiOn();
                presenter.listPresenter.onWifiEnabled();
            } else if (state == WifiManager.WIFI_STATE_DISABLED) {
                presenter.headerView.setWifiOff();
                presenter.listPresenter.onWifiDisabled();
            }
        } else {
            // Fresh scan results, or list ads loaded ("com.native.listview.loaded").
            presenter.listPresenter.refreshWifi();
        }
    }
}
