/*
 * State controller that sets the menu button's background to one switch drawable per state: safe,
 * not scanned or danger. Each call replaces whatever image the previous call set.
 */
package com.sydelia.wifix.ui.connect2;

import com.sydelia.wifix.R;

class SwitchIconListener implements WifiConnectView.StateController {

    final EntryToolbarController owner;

    SwitchIconListener(EntryToolbarController owner) {
        this.owner = owner;
    }

    @Override
    public void showSafe() {
        owner.menuButton.setBackgroundResource(R.drawable.wifi_switch_on);

    }

    @Override
    public void showNotScanned() {
        owner.menuButton.setBackgroundResource(R.drawable.wifi_switch_on_org);

    }

    @Override
    public void showDanger() {
        owner.menuButton.setBackgroundResource(R.drawable.wifi_switch_on_red);
    }
}
