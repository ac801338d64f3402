/*
 * Turns the list screen's clicks into ConnectPresenter calls, reaching straight into its view,
 * callback and hotspots fields. The connected header, router view, current-Wi-Fi row and generic
 * item clicks all open the safety check on the connected network, and both row callbacks share
 * selectHotspot's dialog choice.
 */
package com.sydelia.wifix.ui.connect;

import android.view.View;

import com.sydelia.wifix.R;
import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.ui.activity.WifiXResultActivity;

/**
 * What the list screen's views ask of the presenter.
 */
class ConnectListener implements ConnectPresenter.ConnectCallback {
    final ConnectPresenter presenter;

    ConnectListener(ConnectPresenter connectPresenter) {
        presenter = connectPresenter;
    }

    @Override
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_wifi_enable) {
            // The spinner starts before the host is asked; callback must have been set through
            // setCallback, or this tap fails.
            presenter.view.setRefreshing(true);
            presenter.callback.onAction();
        } else if (id == R.id.float_btn || id == R.id.find_free_wifi || id == R.id.button_find_free_wifi_on_not_connected_header) {
            // Queries with the presenter's current list; notify true shows the float button and
            // the result tips.
            presenter.queryPasswords(presenter.hotspots, true);
        } else if (id == R.id.button_share_on_connected_header) {
            presenter.shareCurrent();
        } else if (id == R.id.text_connected_info || id == R.id.view_router) {
            presenter.openCrackResult(WifiXResultActivity.MODE_CHECK);
        }
    }

    @Override
    public void onCurrentWifiClick() {
        presenter.openCrackResult(WifiXResultActivity.MODE_CHECK);
    }

    @Override
    public void onHotspotSelected(WifiHotspots hotspot, View view) {
        presenter.selectHotspot(hotspot);
    }

    @Override
    public void onHotspotAction(WifiHotspots hotspot, int action) {
        presenter.runAction(hotspot, action);
    }

    @Override
    public void onHotspotDelete(WifiHotspots hotspot) {
        presenter.forget(hotspot);
    }

    @Override
    public void onConnectHotspot(WifiHotspots hotspot) {
        // runAction may still turn this into the share dialog for a secured spot with no key and
        // no saved network.
        presenter.runAction(hotspot, 26);
    }

    @Override
    public void onHotspotGuideClick(WifiHotspots hotspot, View view) {
        presenter.selectHotspot(hotspot);
    }

    @Override
    public void onItemClick(View view) {
        presenter.openCrackResult(WifiXResultActivity.MODE_CHECK);
    }

    /** The action of the connection-error snackbar offers the mobile network instead. */
    @Override
    public void onSnackbarAction() {
        presenter.view.showForgetDialog(113, null);
    }
}
