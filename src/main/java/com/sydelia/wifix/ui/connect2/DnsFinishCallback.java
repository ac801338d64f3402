/*
 * DNS check callback that turns the checker's result into a safety score and a DNS row status. It
 * then refreshes the list and starts the ARP step for the same hotspot, so it links the DNS stage
 * to the next stage.
 */
package com.sydelia.wifix.ui.connect2;

import com.sydelia.wifix.upbugly.UpReporter;
import com.sydelia.wifix.util.AppLog;
import com.sydelia.wifix.util.DnsChecker;

class DnsFinishCallback implements DnsChecker.DnsCallback {
    final DnsStartTask owner;

    DnsFinishCallback(DnsStartTask owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        AppLog.log("finish dns");

        UpReporter reporter = owner.owner.session.getReporter();
        if (reporter != null) {
            reporter.report("finish dns");
        }

        // A good result gives score 4 only when the security type is not 2, and marks the row ok.
        // Any other result gives score 2 and marks the row error.
        if (DnsChecker.getInstance().getResult() == DnsChecker.RESULT_OK) {
            if (owner.hotspot.getSecurityType() != 2) {
                owner.owner.showSafetyScore(4);
            }
            owner.owner.dnsItem.status = "ok";
        } else {
            owner.owner.showSafetyScore(2);
            owner.owner.dnsItem.status = "error";
        }

        owner.owner.refreshStateList();

        // Moves on to the ARP step after the list refresh.
        owner.owner.startArpStep(owner.hotspot);
    }

    @Override
    public void onProgress(int progress) {
        owner.owner.handleProgress(owner.owner.progress);
    }
}
