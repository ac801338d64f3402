package com.news;

/**
 * One picture of a news item: its url and the size the feed reports for it.
 */
public class KoalaNewsImages {

    private int width;
    private int height;
    private int displayHeight;
    private String url;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDisplayHeight(int displayHeight) {
        this.displayHeight = displayHeight;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
