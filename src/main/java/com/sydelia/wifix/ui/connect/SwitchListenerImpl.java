/*
 * Reacts to the header's Wi-Fi switch for MainPresenter. Any change is tracked as switching on and
 * requests the Wi-Fi permissions with code 134, which MainPresenter routes back to its permission
 * helper. Switching off is tracked, hides the loading indicator and stops scanning.
 */
package com.sydelia.wifix.ui.connect;

import com.sydelia.wifix.analytics.StatsTracker;

class SwitchListenerImpl implements MainPresenter.SwitchListener {
    final MainPresenter presenter;

    SwitchListenerImpl(MainPresenter mainPresenter) {
        presenter = mainPresenter;
    }

    @Override
    public void onSwitchChanged(boolean on) {
        StatsTracker.getInstance().trackEvent("LJ_CLICK_WIFI_SWITCH", "SWITCH_WIFI_ON");
        presenter.permissionHelper.requestPermissions(new String[]{"android.permission.ACCESS_WIFI_STATE", "android.permission.CHANGE_WIFI_STATE"}, 134);
    }

    @Override
    public void onSwitchOff() {
        StatsTracker.getInstance().trackEvent("LJ_CLICK_WIFI_SWITCH", "SWITCH_WIFI_OFF");
        presenter.listPresenter.setLoadingVisible(false);
        presenter.listPresenter.stopScan();
    }

}
