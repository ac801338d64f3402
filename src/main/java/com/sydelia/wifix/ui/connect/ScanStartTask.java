/*
 * Runnable that starts a Wi-Fi scan through WifiHelper, passing a ScanStartCallback that can read
 * this task's presenter, request code and start time. If starting the scan throws, the error is
 * logged, sent to the crash reporter, and shown in the view as the scan-error tip.
 */
package com.sydelia.wifix.ui.connect;

import com.sydelia.wifix.R;
import com.sydelia.wifix.util.AppLog;
import com.sydelia.wifix.util.WifiHelper;
import com.tencent.bugly.crashreport.CrashReport;

class ScanStartTask implements Runnable {
    final long startTime;
    final ConnectPresenter presenter;
    final int code;

    ScanStartTask(ConnectPresenter connectPresenter, int code, long startTime) {
        presenter = connectPresenter;
        this.code = code;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        AppLog.debug("code = " + code);
        try {
            WifiHelper.getInstance().startScan(new ScanStartCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            presenter.view.showTip(presenter.resources.getString(R.string.text_scan_error));
        }
    }
}
