/*
 * Lets the data layer close the entry screen: a finish request from DataCallbacks finishes the
 * WifiXEntryActivity it holds.
 */
package com.sydelia.wifix.ui.activity;

import com.sydelia.wifix.data.DataCallbacks;

class WifiXEntryCallback implements DataCallbacks.DataListener {

    final WifiXEntryActivity activity;

    WifiXEntryCallback(WifiXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinishRequested() {
        activity.finish();
    }
}
