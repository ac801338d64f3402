/*
 * Gives ResultPage's root layout the shape_entry_conn_safe background, overriding what a danger or
 * not-scan task set.
 */
package com.sydelia.wifix.ui.connect2;

import com.sydelia.wifix.R;

class SetSafeBgTask implements Runnable {
    final ResultPage owner;

    SetSafeBgTask(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.rootLayout.setBackgroundResource(R.drawable.shape_entry_conn_safe);
    }
}
