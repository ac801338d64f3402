/*
 * Holds a video's url, size, duration, source and autoPlay value; only the url has a getter.
 */
package com.news;

/**
 * The video attached to a news item.
 */
public class KoalaNewsVideo {

    private String url;
    private int width;
    private int height;
    private int duration;
    private String source;
    /**
     * autoPlay is an int, not a boolean, so whatever number the caller passes is kept unchanged.
     */
    private int autoPlay;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setAutoPlay(int autoPlay) {
        this.autoPlay = autoPlay;
    }
}
