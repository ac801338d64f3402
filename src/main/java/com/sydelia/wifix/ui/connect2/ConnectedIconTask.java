/*
 * Runnable that swaps the state icon to the connected check image and fades the operation title in
 * over one second.
 */
package com.sydelia.wifix.ui.connect2;

import com.sydelia.wifix.R;

class ConnectedIconTask implements Runnable {

    final ResultPage owner;

    ConnectedIconTask(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.stateIcon.setImageResource(R.drawable.ic_wifi_conn_state_check);

        owner.operationTitleText.animate().alpha(1).setDuration(1000).start();
    }
}
