/*
 * Runs after a finished scan: logs a debug message and asks ResultPage to show ads by calling
 * scheduleAdShow with true.
 */
package com.sydelia.wifix.ui.connect2;

import com.sydelia.wifix.util.AppLog;

class ScanDoneDelayedTask implements Runnable {
    final ScanProgressListener owner;

    ScanDoneDelayedTask(ScanProgressListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppLog.debug("\u68c0\u6d4b\u5b8c\u6210 \u5706\u5f62\u6d88\u5931 \u4e0a\u79fb \u5c55\u793a\u5e7f\u544a");
        owner.owner.scheduleAdShow(true);
    }
}
