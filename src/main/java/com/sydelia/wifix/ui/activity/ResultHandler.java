/*
 * Forwards every message it receives to the activity's resultController; the no-argument
 * constructor binds it to the looper of the thread that creates it.
 */
package com.sydelia.wifix.ui.activity;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {

    final WifiXResultActivity activity;

    ResultHandler(WifiXResultActivity wifiXResultActivity) {
        super();
        activity = wifiXResultActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.resultController.handleResult(msg);
    }
}
