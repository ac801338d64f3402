/*
 * Click listener that reads the controller's wifiOn flag. When wifi is on it asks the listener to
 * switch off; otherwise it passes true to the change callback.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

class SwitchToggleClickListener implements View.OnClickListener {

    final EntryToolbarController owner;

    SwitchToggleClickListener(EntryToolbarController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.wifiOn) {
            owner.listener.onSwitchOff();
        } else {
            owner.listener.onSwitchChanged(true);
        }
    }
}
