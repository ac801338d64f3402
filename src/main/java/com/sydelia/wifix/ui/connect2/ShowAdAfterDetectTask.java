/*
 * After detection ends, logs a debug line, refreshes network state through NetworkUtil and asks
 * ResultPage to show ads.
 */
package com.sydelia.wifix.ui.connect2;

import com.sydelia.wifix.util.AppLog;
import com.sydelia.wifix.util.NetworkUtil;

class ShowAdAfterDetectTask implements Runnable {
    final ResultPage owner;

    ShowAdAfterDetectTask(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppLog.debug("\u68c0\u6d4b\u5b8c\u6210 \u5706\u5f62\u6d88\u5931 \u4e0a\u79fb \u5c55\u793a\u5e7f\u544a");
        // Unlike ScanDoneDelayedTask, this refreshes the state before scheduling the ads.
        NetworkUtil.refreshState(owner.activity);
        owner.scheduleAdShow(true);
    }
}
