/*
 * Runnable for a successful connection that hides the progress, title and ripple views and ends
 * both connection modes. It empties the state list and refreshes it, then shows the connected view
 * and schedules the page to finish.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

class ConnectSucceededTask implements Runnable {

    final ResultPage owner;

    ConnectSucceededTask(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.progressCenterLayout.setVisibility(View.GONE);
        owner.operationTitleText.setVisibility(View.GONE);
        owner.rippleLayout.stopRipple();
        owner.rippleLayout.setVisibility(View.GONE);
        owner.endAutoConn();
        owner.endConnOnlinePwd();
        owner.stateList.clear();
        owner.refreshStateList();
        owner.showConnected();
        owner.scheduleFinish(true);
    }
}
