/*
 * Runnable that begins the DNS step. It adds the DNS row to the state list and refreshes it,
 * reports the start when a reporter exists, then launches the DNS check, whose callback carries
 * the chain on.
 */
package com.sydelia.wifix.ui.connect2;

import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.upbugly.UpReporter;
import com.sydelia.wifix.util.AppLog;
import com.sydelia.wifix.util.DnsChecker;

class DnsStartTask implements Runnable {
    final ResultPage owner;
    final WifiHotspots hotspot;

    DnsStartTask(ResultPage owner, WifiHotspots hotspot) {
        this.owner = owner;
        this.hotspot = hotspot;
    }

    @Override
    public void run() {
        //dns resolving
        AppLog.log("startNews dns");

        // The contains check keeps the DNS row from appearing twice if this step runs again.
        if (!owner.stateList.contains(owner.dnsItem)) {
            owner.stateList.add(owner.dnsItem);
        }

        owner.refreshStateList();

        UpReporter reporter = owner.session.getReporter();
        if (reporter != null) {
            reporter.report("startNews dns");
        }


        //start DNS check
        DnsChecker.getInstance()
                .check(new DnsFinishCallback(this));
    }
}
