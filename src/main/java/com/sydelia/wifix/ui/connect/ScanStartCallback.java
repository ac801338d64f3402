package com.sydelia.wifix.ui.connect;

import com.sydelia.wifix.util.WifiHelper;

/**
 * The results of a started scan are ordered and posted exactly as a loaded scan's are.
 */
class ScanStartCallback implements WifiHelper.HotspotQueryListener {
    final ScanStartTask task;

    ScanStartCallback(ScanStartTask scanStartTask) {
        task = scanStartTask;
    }

    @Override
    public void onScanResult(Object obj, int code) {
        new ScanCompleteCallback(new ScanTask(task.presenter, task.code, task.startTime)).onScanResult(obj, code);
    }
}
