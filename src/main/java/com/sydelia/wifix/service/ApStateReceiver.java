/*
 * Listens for hotspot state broadcasts and keeps the owning service's apEnabled flag in step with
 * them. When the hotspot reports the enabled state, it starts the device-count polling one second
 * later.
 */
package com.sydelia.wifix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sydelia.wifix.util.AppLog;
import com.sydelia.wifix.util.MainHandler;
import com.sydelia.wifix.util.WifiHelper;

class ApStateReceiver extends BroadcastReceiver {

    final WiFiScreenService service;

    ApStateReceiver(WiFiScreenService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.log("adState " + intent.getAction());

        if (intent.getAction().equals("android.net.wifi.WIFI_AP_STATE_CHANGED")) {
            // A missing extra defaults to AP_STATE_FAILED, so such an intent is only logged as
            // failed and changes no state.
            int state = intent.getIntExtra("wifi_state", WifiHelper.AP_STATE_FAILED);
            AppLog.log(state + "");
            switch (state) {
                case WifiHelper.AP_STATE_FAILED:
                    AppLog.log("WIFI_AP_STATE_FAILED");
                    break;
                case 13:
                    // The flag must be set before the task runs, because DeviceCountTask reposts
                    // itself only while apEnabled is true. The first run, one second later, starts
                    // a loop that lasts until state 11 clears the flag.
                    service.apEnabled = true;
                    MainHandler.getMainHandler().postDelayed(service.deviceCountTask, 1000);
                    AppLog.log("SCREEN WIFI_AP_STATE_ENABLED");
                    break;
                case 12:
                    AppLog.log("WIFI_AP_STATE_ENABLING");
                    break;
                case 11:
                    AppLog.log("SCREEN WIFI_AP_STATE_DISABLED");
                    // Clearing the flag is what ends the count loop: a run that is already posted
                    // still fires once, then does not repost.
                    service.apEnabled = false;
                    // 有可能热点已经打开，现在要关闭，倒计时的有必要停止
                    break;
                case 10:
                    AppLog.log("WIFI_AP_STATE_DISABLING");
                    break;
            }
        }
    }

}
