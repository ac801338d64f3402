/*
 * Runnable that sends a broadcast with the screen service's cache action from the presenter's
 * activity, at whatever time the task is run.
 */
package com.sydelia.wifix.ui.connect;

import android.content.Intent;

import com.sydelia.wifix.service.WiFiScreenService;

class SendBroadcastTask implements Runnable {
    final ConnectPresenter presenter;

    SendBroadcastTask(ConnectPresenter connectPresenter) {
        presenter = connectPresenter;
    }

    @Override
    public void run() {
        presenter.activity.sendBroadcast(new Intent(WiFiScreenService.CALL_CACHE_ACTION));
    }
}
