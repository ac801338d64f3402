/*
 * Runnable that marks the forge row ok, refreshes the list and starts the enhance step. Progress
 * 20 is reported only after the enhance step has begun.
 */
package com.sydelia.wifix.ui.connect2;

import com.sydelia.wifix.data.entity.WifiHotspots;

class ForgeResultTask implements Runnable {

    final ResultPage owner;
    final WifiHotspots hotspot;

    ForgeResultTask(ResultPage owner, WifiHotspots hotspot) {
        this.owner = owner;
        this.hotspot = hotspot;
    }

    @Override
    public void run() {
        owner.forgingItem.status = "ok";
        owner.refreshStateList();
        owner.startEnhanceStep(hotspot);
        owner.handleProgress(20);
    }
}
