package com.sydelia.wifix.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One scanned access point, with what the password server said about it.
 * Security: 0 open, 1 WEP, 2 WPA/WPA2/WPA3 personal, 3 enterprise (EAP).
 * Signal is a percentage 0..100.
 * Password state: -1 not asked yet, 0 the server has no password, 1 the server has one.
 */
public class WifiHotspots implements Serializable, Comparable<WifiHotspots> {
    private static final long serialVersionUID = 1L;

    private String ssid;
    private String bssid;
    private int security;
    private int signalLevel;
    private int networkId = -1;
    private int passwordState = -1;
    private int looseMode;
    private List<String> passwords;

    public WifiHotspots(String ssid, String bssid, int security, int signalLevel) {
        this.ssid = ssid == null ? "" : ssid;
        this.bssid = bssid;
        this.security = security;
        this.signalLevel = signalLevel;
    }

    public String getSsid() {
        return ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public int getSecurity() {
        return security;
    }

    /** 2 for the WPA family (strong encryption), else the security itself (0 open, 1 WEP). */
    public int getSecurityType() {
        return security >= 2 ? 2 : security;
    }

    public int getSignalLevel() {
        return signalLevel;
    }

    public int getNetworkId() {
        return networkId;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    /** Saved in the system's configured networks. */
    public boolean isSaved() {
        return networkId != -1;
    }

    public int getPasswordState() {
        return passwordState;
    }

    public void setPasswordState(int passwordState) {
        this.passwordState = passwordState;
    }

    public int getLooseMode() {
        return looseMode;
    }

    public void setLooseMode(int looseMode) {
        this.looseMode = looseMode;
    }

    public List<String> getPasswords() {
        return passwords;
    }

    public void setPasswords(List<String> passwords) {
        this.passwords = passwords == null ? null : new ArrayList<String>(passwords);
    }

    public boolean hasPassword() {
        return passwords != null && !passwords.isEmpty();
    }

    /** The access points the password server is asked about for this entry: this one. */
    public List<WifiHotspots> getServers() {
        return Collections.singletonList(this);
    }

    /** Stronger signal first; equal signals by SSID. */
    @Override
    public int compareTo(WifiHotspots other) {
        if (signalLevel != other.signalLevel) {
            return signalLevel > other.signalLevel ? -1 : 1;
        }
        return ssid.compareToIgnoreCase(other.ssid);
    }

    @Override
    public String toString() {
        return "WifiHotspots{ssid=" + ssid + ", bssid=" + bssid + ", security=" + security + ", signal=" + signalLevel
                + ", networkId=" + networkId + ", passwordState=" + passwordState + ", passwords="
                + (passwords == null ? 0 : passwords.size()) + "}";
    }
}
