/*
 * Runnable that, when it runs, starts the presenter's HotspotListTask on the list captured at
 * construction. It reaches the presenter through the scan callback's task.
 */
package com.sydelia.wifix.ui.connect;

import java.util.List;

class DelayedListTask implements Runnable {
    final List hotspots;
    final ScanCompleteCallback callback;

    DelayedListTask(ScanCompleteCallback scanCompleteCallback, List list) {
        callback = scanCompleteCallback;
        hotspots = list;
    }

    @Override
    public void run() {
        callback.scanTask.presenter.new HotspotListTask(hotspots).execute(new Void[0]);
    }
}
