/*
 * Mutable holder for one row of the Wi-Fi list. The type field says which of the other fields a
 * given row uses, and the setters leave any unused fields null.
 */
package com.sydelia.wifix.data.entity;

import com.sydelia.wifix.data.bean.ResultAD;

/** One row of the Wi-Fi list: a hotspot, an ad, or the tip of an empty section (type 522 open, 523 secured). */
public class HotspotListItem {
    private int type;
    private String title;
    private WifiHotspots hotspots;
    private ResultAD ad;
    private String emptyTips;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public WifiHotspots getHotspots() {
        return hotspots;
    }

    public void setHotspots(WifiHotspots hotspots) {
        this.hotspots = hotspots;
    }

    public ResultAD getAd() {
        return ad;
    }

    public void setAd(ResultAD ad) {
        this.ad = ad;
    }

    public String getEmptyTips() {
        return emptyTips;
    }

    public void setEmptyTips(String emptyTips) {
        this.emptyTips = emptyTips;
    }

    @Override
    public String toString() {
        // Prints only whether an ad is attached, not the ad itself; the hotspot part comes from
        // WifiHotspots.toString, which shows a count of passwords rather than the passwords.
        return "HotspotListItem{type=" + type + ", title=" + title + ", hotspot=" + hotspots + ", ad=" + (ad != null)
                + ", emptyTips=" + emptyTips + "}";
    }
}
