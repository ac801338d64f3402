/*
 * Short channel codes, kept as mutable static strings; NewsFetcher.fetchNews adds a non-empty
 * topic to its feed URL.
 */
package com.sydelia.wifix.news;

public class NewsChannels {
    public static String businessChannel = "b";
    public static String technologyChannel = "tc";
    public static String entertainmentChannel = "e";
    public static String sportsChannel = "s";
    public static String scienceChannel = "sns";
    public static String healthChannel = "m";
    public static String worldChannel = "w";
}
