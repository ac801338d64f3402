/*
 * Picks a news source for each request. When AdConfig's online switch is 1 and an OperaNewsManager
 * was built, that source is asked first, and any failure is retried through FeedNewsManager with
 * the same listener. Otherwise the request goes straight to FeedNewsManager.
 */
package com.news;

import android.content.Context;

import com.news.feed.FeedNewsManager;
import com.news.opera.OperaNewsManager;
import com.zendanex.adsdk.config.AdConfig;

import java.util.List;

public class KoalaNewsManager {

    /**
     * koala news manager
     * using Opera news first and is allowed by configs, the feed news api will be used once opera news not be used
     */
    private OperaNewsManager operaNewsManager;
    FeedNewsManager kikaNewsManager;
    public KoalaNewsManager(Context context) {
        // The switch is read here and again in loadNews. If it was off at construction, loads use
        // only the feed source, even after the switch turns on.
        if (AdConfig.getOnlineSwitch() == 1) {
            operaNewsManager = new OperaNewsManager(context);
        }
        kikaNewsManager = new FeedNewsManager(context);
    }

    public void loadNews(final String action, final KoalaNewsListener listener) {
        if (AdConfig.getOnlineSwitch() == 1 && operaNewsManager != null) {
            operaNewsManager.loadNews(action, new KoalaNewsListener() {
                @Override
                public void onSuccess(List<KoalaNews> list) {
                    listener.onSuccess(list);
                }

                @Override
                public void onFailure(String msg) {
                    kikaNewsManager.loadNews(action, listener);
                }
            });
        } else {
            kikaNewsManager.loadNews(action, listener);
        }
    }

    public void showNews(KoalaNews news) {

    }
}
