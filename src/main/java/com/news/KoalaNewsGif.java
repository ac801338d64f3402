/*
 * Holds the size and url of an animated picture; only the url can be read back.
 */
package com.news;

/**
 * The animated picture attached to a news item.
 */
public class KoalaNewsGif {

    private int height;
    private int width;
    private String url;

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
