/*
 * Builds the connected-devices label from a count captured at construction and sets it on the
 * activity's text view; it touches a view, so it must run on the UI thread, as the receiver
 * arranges.
 */
package com.sydelia.wifix.ui.activity;

import com.sydelia.wifix.R;

class WifiXAPDeviceCountUpdater implements Runnable {
    final int deviceCount;
    final WifiXAPDeviceCountReceiver receiver;

    WifiXAPDeviceCountUpdater(WifiXAPDeviceCountReceiver receiver, int deviceCount) {
        this.receiver = receiver;
        this.deviceCount = deviceCount;
    }

    @Override
    public final void run() {
        String connText;
        // Counts of 0 and 1 both take the single-device string, while 2 or more take the plural
        // one; for example, 3 gives text_ap_conn_more_devices filled with "3".
        if (deviceCount <= 1) {
            connText = receiver.activity.getResources().getString(R.string.text_ap_conn_single_device, "" + deviceCount);
        } else {
            connText = receiver.activity.getResources().getString(R.string.text_ap_conn_more_devices, "" + deviceCount);
        }
        receiver.activity.connDevicesText.setText(connText);
    }
}
