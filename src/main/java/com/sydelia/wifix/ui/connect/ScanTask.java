/*
 * Runnable that loads the latest scan results rather than starting a scan. It passes a
 * ScanCompleteCallback that posts the ordered list under this task's code. A thrown exception is
 * reported and shown to the user as the scan-error tip.
 */
package com.sydelia.wifix.ui.connect;

import com.sydelia.wifix.R;
import com.sydelia.wifix.util.WifiHelper;
import com.tencent.bugly.crashreport.CrashReport;

class ScanTask implements Runnable {
    final ConnectPresenter presenter;
    final long startTime;
    final int code;

    ScanTask(ConnectPresenter connectPresenter, int code, long startTime) {
        presenter = connectPresenter;
        this.code = code;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        try {
            WifiHelper.getInstance().loadScanResults(new ScanCompleteCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            presenter.view.showTip(presenter.resources.getString(R.string.text_scan_error));
        }
    }
}
