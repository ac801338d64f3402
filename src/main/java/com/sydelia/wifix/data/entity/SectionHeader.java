package com.sydelia.wifix.data.entity;

/** The title and empty-section tip of one group of the Wi-Fi list. */
public class SectionHeader {
    public String title;
    public String emptyTips;
}
