/*
 * Holds one news item as a mutable bean with the default constructor: text fields, a sequence id,
 * and optional media parts (icon urls, pictures, a video, an animated picture). Every field has
 * its own setter, but only some fields can be read back through a getter.
 */
package com.news;

import java.util.List;

/**
 * One news item as the news sources (feed and Opera) hand it to a KoalaNewsListener.
 */
public class KoalaNews {

    private String title;
    private String category;
    /**
     * createTs, like the other text fields, is kept exactly as given; nothing here parses it into
     * a time.
     */
    private String createTs;
    private String mediaType;
    private String source;
    private String listType;
    private String newsUrl;
    private String country;
    private String lang;
    private String newsId;
    private String description;
    /**
     * seqId is a primitive, so an item whose setter was never called reports 0 rather than null.
     */
    private long seqId;
    /**
     * The list and media fields stay null until they are set. The setters keep the caller's own
     * list or object, and the getters return that same reference, so later changes to the list
     * show through the item.
     */
    private List<String> iconUrls;
    private List<KoalaNewsImages> images;
    private KoalaNewsVideo videoMeta;
    private KoalaNewsGif gifMeta;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreateTs(String createTs) {
        this.createTs = createTs;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getSeqId() {
        return seqId;
    }

    public void setSeqId(long seqId) {
        this.seqId = seqId;
    }

    public List<String> getIconUrls() {
        return iconUrls;
    }

    public void setIconUrls(List<String> iconUrls) {
        this.iconUrls = iconUrls;
    }

    public List<KoalaNewsImages> getImages() {
        return images;
    }

    public void setImages(List<KoalaNewsImages> images) {
        this.images = images;
    }

    public KoalaNewsVideo getVideoMeta() {
        return videoMeta;
    }

    public void setVideoMeta(KoalaNewsVideo videoMeta) {
        this.videoMeta = videoMeta;
    }

    public KoalaNewsGif getGifMeta() {
        return gifMeta;
    }

    public void setGifMeta(KoalaNewsGif gifMeta) {
        this.gifMeta = gifMeta;
    }
}
