/*
 * Updates the Wi-Fi-off panel: the entry layout background is reset, then the button and tip texts
 * show either the in-progress pair or the idle pair, chosen by enabling.
 */
package com.sydelia.wifix.ui.connect2;

import com.sydelia.wifix.R;

class SetEnableStateTask implements Runnable {
    final WifiConnectView owner;
    final boolean enabling;

    SetEnableStateTask(WifiConnectView owner, boolean enabling) {
        this.owner = owner;
        this.enabling = enabling;
    }

    @Override
    public void run() {
        // This background is the same for both states; only the two texts change with the flag.
        owner.entryLayout.setBackgroundResource(R.drawable.shape_entry_conn_safe);
        if (enabling) {
            owner.enableButton.setText(owner.resources.getString(R.string.text_enabling));
            owner.disabledTips.setText(owner.resources.getString(R.string.text_wifi_enabling));
        } else {
            owner.enableButton.setText(owner.resources.getString(R.string.text_enable));
            owner.disabledTips.setText(owner.resources.getString(R.string.text_wifi_disabled));
        }
    }
}
