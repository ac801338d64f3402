/*
 * Polls the hotspot's connected clients and broadcasts their count under AP_CONNECTED_ACTION_NAME.
 * It then reposts itself every two seconds while the service's apEnabled flag stays true.
 */
package com.sydelia.wifix.service;

import android.content.Intent;

import com.sydelia.wifix.util.AppLog;
import com.sydelia.wifix.util.MainHandler;
import com.sydelia.wifix.util.NetworkUtil;

import java.util.ArrayList;

class DeviceCountTask implements Runnable {

    final WiFiScreenService service;

    DeviceCountTask(WiFiScreenService service) {
        this.service = service;
    }

    @Override
    public void run() {
        ArrayList clients = NetworkUtil.getConnectedClients();
        // A null client list skips the broadcast for this round but does not stop the polling.
        if (clients != null) {
            AppLog.log(" devices connection count " + clients.size());
            Intent intent = new Intent(WiFiScreenService.AP_CONNECTED_ACTION_NAME);
            intent.putExtra("count", clients.size());
            service.sendBroadcast(intent);
        }

        if (service.apEnabled) {
            MainHandler.getMainHandler().postDelayed(this, 2000);
        }
    }
}
