/*
 * Delayed half of PasswordConfirmClick: reads dialogRequest when it runs, not at click time, and
 * passes it along with the hotspot.
 */
package com.sydelia.wifix.ui.connect2;

class PasswordConfirmDelayTask implements Runnable {
    final PasswordConfirmClick owner;

    PasswordConfirmDelayTask(PasswordConfirmClick owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.listener.onHotspotAction(owner.hotspot, owner.owner.dialogRequest);
    }
}
