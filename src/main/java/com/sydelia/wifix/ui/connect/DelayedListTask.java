package com.sydelia.wifix.ui.connect;

import java.util.List;

/**
 * Runs the delayed hotspot report on the copied list captured when the scan completed.
 */
class DelayedListTask implements Runnable {
    final List hotspots;
    final ScanCompleteCallback task;

    DelayedListTask(ScanCompleteCallback scanCompleteCallback, List list) {
        task = scanCompleteCallback;
        hotspots = list;
    }

    @Override
    public void run() {
        task.scanTask.presenter.new HotspotListTask(hotspots).execute(new Void[0]);
    }
}
