/*
 * Runnable for the encryption step that reports progress 10. It marks the encryption row ok with
 * score 3 when the security type is 2, and error with score 4 otherwise, then refreshes the list
 * and starts the DNS step.
 */
package com.sydelia.wifix.ui.connect2;

import com.sydelia.wifix.data.entity.WifiHotspots;

class EncryptionResultTask implements Runnable {
    final ResultPage owner;
    final WifiHotspots hotspot;

    EncryptionResultTask(ResultPage owner, WifiHotspots hotspot) {
        this.owner = owner;
        this.hotspot = hotspot;
    }

    @Override
    public void run() {
        owner.handleProgress(10);

        if (hotspot.getSecurityType() == 2) {
            owner.encryptingItem.status = "ok";
            owner.showSafetyScore(3);
        } else {
            owner.encryptingItem.status = "error";
            owner.showSafetyScore(4);
        }

        owner.refreshStateList();

        owner.startDnsStep(hotspot);
    }
}
