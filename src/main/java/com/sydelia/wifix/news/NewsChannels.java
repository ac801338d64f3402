package com.sydelia.wifix.news;

/**
 * Topic codes appended as "&topic=" to the feed URL.
 */
public class NewsChannels {
    public static String channelB = "b";
    public static String channelTc = "tc";
    public static String channelE = "e";
    public static String channelS = "s";
    public static String channelSns = "sns";
    public static String channelM = "m";
    public static String channelW = "w";
}
