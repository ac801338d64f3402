/*
 * Sends a broadcast from the result page's activity that carries a message and a connection state.
 */
package com.sydelia.wifix.ui.connect2;

import android.content.Intent;

class SendConnStateBroadcastTask implements Runnable {
    final ResultPage owner;
    final String msg;
    final int state;

    SendConnStateBroadcastTask(ResultPage owner, String msg, int state) {
        this.owner = owner;
        this.msg = msg;
        this.state = state;
    }

    @Override
    public void run() {
        // Receivers must match this action string and read the extras under the keys msg and
        // wifi_conn_state.
        Intent intent = new Intent("com.sydelia.wifix.android.WIFI_CONN_STATE");
        intent.putExtra("msg", msg);
        intent.putExtra("wifi_conn_state", state);
        owner.activity.sendBroadcast(intent);
    }
}
