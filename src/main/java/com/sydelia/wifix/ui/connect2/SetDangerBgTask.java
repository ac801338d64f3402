/*
 * Replaces ResultPage's root background with the shape_entry_conn_danger_bg drawable when run.
 */
package com.sydelia.wifix.ui.connect2;

import com.sydelia.wifix.R;

class SetDangerBgTask implements Runnable {
    final ResultPage owner;

    SetDangerBgTask(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.rootLayout.setBackgroundResource(R.drawable.shape_entry_conn_danger_bg);
    }
}
