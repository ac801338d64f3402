package com.zendanex.adsdk.config;

/**
 * The SDK's online configuration. onlineSwitch 1 lets the news manager use the Opera news source
 * first; any other value uses the feed source only.
 */
public class AdConfig {

    public static int onlineSwitch = 1;

    public static int getOnlineSwitch() {
        return onlineSwitch;
    }
}
