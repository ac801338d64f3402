/*
 * Sets ResultPage's root background to the not-scan drawable, replacing any danger or safe
 * background set before.
 */
package com.sydelia.wifix.ui.connect2;

import com.sydelia.wifix.R;

class SetNotScanBgTask implements Runnable {
    final ResultPage owner;

    SetNotScanBgTask(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.rootLayout.setBackgroundResource(R.drawable.shape_entry_not_scan_bg); // 没有检测网络
    }
}
