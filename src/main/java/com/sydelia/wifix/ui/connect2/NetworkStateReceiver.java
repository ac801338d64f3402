/*
 * Broadcast receiver that shows the message from a result broadcast as a normal tip or an error
 * tip, depending on the reported Wi-Fi connection state.
 */
package com.sydelia.wifix.ui.connect2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NetworkStateReceiver extends BroadcastReceiver {

    final WifiConnectView owner;

    NetworkStateReceiver(WifiConnectView view) {
        this.owner = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String msg = intent.getStringExtra("msg");
        // A missing state extra defaults to 1.
        int wifiConnState = intent.getIntExtra("wifi_conn_state", 1);

        // Only STATE_CONNECTED and STATE_SHARED count as success; every other value shows an error
        // tip.
        if (ResultPage.STATE_CONNECTED != wifiConnState && ResultPage.STATE_SHARED != wifiConnState) {

            this.owner.showErrorTip(msg);
        } else {
            this.owner.showTip(msg);
        }
    }
}
