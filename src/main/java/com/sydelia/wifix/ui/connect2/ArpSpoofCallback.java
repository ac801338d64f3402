/*
 * Scanner listener that logs ARP spoofing events and sends the same text to the session's
 * reporter. The session may have no reporter, so each callback checks for null before reporting.
 */
package com.sydelia.wifix.ui.connect2;

import com.sydelia.wifix.upbugly.UpReporter;
import com.sydelia.wifix.util.AppLog;
import com.sydelia.wifix.util.WifiScanner;

class ArpSpoofCallback implements WifiScanner.WifiScanListener {

    final ResultPage owner;

    ArpSpoofCallback(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void onArpSpoof() {
        AppLog.log("arp spoof");

        UpReporter reporter = owner.session.getReporter();
        if (reporter != null) {
            reporter.report("arp spoof");
        }
    }

    @Override
    public void onArpSpoofError() {
        // The error path logs and reports the scanner's ARP details string rather than a fixed
        // message.
        AppLog.log(owner.wifiScanner.getArpDetails()
                .toString());
        UpReporter reporter = owner.session.getReporter();
        if (reporter != null) {
            reporter.report(owner.wifiScanner
                    .getArpDetails().toString());
        }
    }
}
