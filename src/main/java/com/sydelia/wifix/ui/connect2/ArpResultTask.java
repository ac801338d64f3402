/*
 * Runnable that reads the finished ARP and DNS results from their singletons and turns them into a
 * safety score and an ARP row status on the owning page. It then refreshes the state list and
 * hands the same hotspot to the forge step, so each run moves the check chain one stage on.
 */
package com.sydelia.wifix.ui.connect2;

import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.util.DnsChecker;
import com.sydelia.wifix.util.WifiScanner;

class ArpResultTask implements Runnable {

    final ResultPage owner;
    final WifiHotspots hotspot;

    ArpResultTask(ResultPage owner, WifiHotspots hotspot) {
        this.owner = owner;
        this.hotspot = hotspot;
    }

    @Override
    public void run() {
        int arpResult =
                WifiScanner.getInstance(owner.activity).getArpResult();
        int dnsResult = DnsChecker.getInstance().getResult();


        //check ARP spoofing
        if (arpResult == WifiScanner.ARP_OK) {

            // A passing ARP result with a good DNS result raises the score to 4 only when the
            // hotspot's security type is not 2. A failed DNS result gives 2 even though ARP
            // passed.
            if (dnsResult == DnsChecker.RESULT_OK) {
                if (hotspot.getSecurityType() != 2) {
                    owner.showSafetyScore(4);
                }
            } else {
                owner.showSafetyScore(2);
            }
            //show arp info

            owner.arpItem.status = "ok";
        } else {
            //arp spoofed
            owner.showSafetyScore(2);

            //show arp info
            owner.arpItem.status = "error";
        }

        // The refresh runs after the status is set so the row shows ok or error before the forge
        // step begins.
        owner.refreshStateList();

        // Moves on to the forge step.
        owner.startForgeStep(hotspot);
    }
}
