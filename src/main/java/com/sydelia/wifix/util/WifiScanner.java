package com.sydelia.wifix.util;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * ARP spoofing check on the connected network: in the kernel's ARP table, another address that
 * has the gateway's hardware address means someone answers for the gateway. Result 35 = no sign of
 * spoofing, 36 = spoofed. When the table cannot be read nothing is found, and the listener hears of
 * the error.
 */
public class WifiScanner {
    public static final int ARP_OK = 35;
    public static final int ARP_SPOOFED = 36;

    public interface WifiScanListener {
        void onArpSpoof();

        void onArpSpoofError();
    }

    private static WifiScanner instance;
    Context context;
    WifiScanListener listener;
    int arpResult = ARP_OK;
    final List<String> arpDetails = new ArrayList<String>();

    public static synchronized WifiScanner getInstance(Context context) {
        if (instance == null) {
            instance = new WifiScanner();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void setScanListener(WifiScanListener listener) {
        this.listener = listener;
    }

    public int getArpResult() {
        return arpResult;
    }

    /** The ARP entries read ("ip mac"), or the reason the table could not be read. */
    public Object getArpDetails() {
        return arpDetails;
    }

    public void startArpCheck() {
        arpDetails.clear();
        arpResult = ARP_OK;
        List<String[]> entries;
        try {
            entries = readArpTable();
        } catch (IOException e) {
            arpDetails.add("ARP table unavailable: " + e.getMessage());
            if (listener != null) {
                listener.onArpSpoofError();
            }
            return;
        }
        String gateway = gatewayAddress();
        String gatewayMac = null;
        for (String[] entry : entries) {
            arpDetails.add(entry[0] + " " + entry[1]);
            if (entry[0].equals(gateway)) {
                gatewayMac = entry[1];
            }
        }
        for (String[] entry : entries) {
            if (gatewayMac != null && !entry[0].equals(gateway) && entry[1].equalsIgnoreCase(gatewayMac)) {
                arpResult = ARP_SPOOFED;
            }
        }
        if (arpResult == ARP_SPOOFED && listener != null) {
            listener.onArpSpoof();
        }
    }

    /** The kernel's ARP table (tests point it at a table of their own). */
    public static String arpTable = "/proc/net/arp";

    /** Complete entries of the ARP table as {ip, mac}. */
    static List<String[]> readArpTable() throws IOException {
        List<String[]> entries = new ArrayList<String[]>();
        BufferedReader reader = new BufferedReader(new FileReader(arpTable));
        try {
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                String[] cols = line.trim().split("\\s+");
                if (cols.length >= 4 && "0x2".equals(cols[2]) && !"00:00:00:00:00:00".equals(cols[3])) {
                    entries.add(new String[]{cols[0], cols[3]});
                }
            }
        } finally {
            reader.close();
        }
        return entries;
    }

    private String gatewayAddress() {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wm == null ? null : wm.getDhcpInfo();
        if (dhcp == null || dhcp.gateway == 0) {
            return "";
        }
        int gateway = dhcp.gateway;
        return (gateway & 0xff) + "." + ((gateway >> 8) & 0xff) + "." + ((gateway >> 16) & 0xff) + "." + ((gateway >> 24) & 0xff);
    }
}
