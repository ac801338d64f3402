/*
 * Forwards each message delivered to this Handler to the entry activity's entryController, after
 * the base Handler's default handling.
 */
package com.sydelia.wifix.ui.activity;

import android.os.Handler;
import android.os.Message;

class WifiXEntryHandler extends Handler {
    final WifiXEntryActivity activity;

    WifiXEntryHandler(WifiXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        activity.entryController.handleMessage(message);
    }
}
