package com.sydelia.wifix.news;

/**
 * One entry of the news topic strip: the shown name and the channel code that NewsFetcher appends
 * as "&topic=" ("" for all news).
 */
public class Topic {

    private String name;
    private String channel;

    public Topic(String name, String channel) {
        this.name = name;
        this.channel = channel;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    /**
     * The channel code: NewsFetcher.fetchNews builds the feed URL from it.
     */
    public String getChannel() {
        return channel;
    }
}
