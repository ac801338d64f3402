/*
 * Exercises the news manager and the app wall end to end under Robolectric. Each load blocks on a
 * latch until the asynchronous listener answers. One test first drains the worker handler so that
 * it can safely change stored preferences.
 */
package com.news;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalrara.pluto.appwall.KoalaAppWallActivity;
import com.zendanex.adsdk.config.AdConfig;
import com.zendanex.adsdk.device.FileDownloader;
import com.zendanex.adsdk.device.MainHandler;

import java.util.List;
import java.util.concurrent.*;
import java.util.regex.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The Koala news sources (Opera first, the feed as fallback) and the app wall, on the stand-in hosts. */
@RunWith(RobolectricTestRunner.class)
public class KoalaNewsTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Waits up to 15 seconds for either callback. On failure the result stays null, so callers
     * fail on their asserts rather than hanging.
     */
    static List<KoalaNews> load(KoalaNewsManager manager) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the anonymous listener hand back the list, since captured
        // locals must be final.
        final Object[] news = {null};
        manager.loadNews(KoalaNewsConstants.REFRESH_NEWS, new KoalaNewsListener() {
            public void onSuccess(List<KoalaNews> list) { news[0] = list; done.countDown(); }

            public void onFailure(String msg) { done.countDown(); }
        });
        assertTrue(done.await(15, TimeUnit.SECONDS));
        return (List<KoalaNews>) news[0];
    }

    @Before
    public void setUp() {
        StandInServer.start();
        // The switch is static, so it is reset here to keep each test independent of the others.
        AdConfig.onlineSwitch = 1;
    }

    @Test
    public void operaSourceLooksUpItsHostAndDeviceIdThenReadsArticles() throws Exception {
        List<KoalaNews> news = load(new KoalaNewsManager(app));
        assertEquals(2, news.size());
        assertEquals("Faster hotspots at the gates.", news.get(0).getDescription());
        assertEquals("https://news.opera.example/l/travel.png", news.get(0).getIconUrls().get(0));
        assertEquals("https://news.opera.example/t/op-1b.jpg", news.get(0).getImages().get(1).getUrl());
        // An article without images yields null here, not an empty list.
        assertNull(news.get(1).getImages());
        // The device id that was looked up is persisted as user_token in the koala_news
        // preferences.
        assertEquals("op-device-7f3a21", app.getSharedPreferences("koala_news", 0).getString("user_token", ""));
    }

    @Test
    public void operaFailureFallsBackToTheFeedWhichSetsThePaging() throws Exception {
        KoalaNewsManager manager = new KoalaNewsManager(app);
        final CountDownLatch lookedUp = new CountDownLatch(1);
        // The worker runs posted tasks in order, so once this no-op has run, any task already
        // queued there has finished before the stored host is changed.
        MainHandler.getHandler().post(new Runnable() {
            public void run() { lookedUp.countDown(); }
        });
        lookedUp.await(15, TimeUnit.SECONDS);
        // Pointing newsFeedHost at a failing path makes the first source fail, so the articles
        // must come from the feed.
        app.getSharedPreferences("koala_news", 0).edit().putString("newsFeedHost", "https://news.opera.example/gone/").commit();
        List<KoalaNews> news = load(manager);
        assertEquals("http://news.smartfeed.example/p/1001.jpg", news.get(0).getImages().get(0).getUrl());
        assertEquals("http://news.smartfeed.example/v/1003.mp4", news.get(1).getVideoMeta().getUrl());
        assertEquals("http://news.smartfeed.example/g/1002.gif", news.get(2).getGifMeta().getUrl());
        // The feed load leaves these paging values in static fields of KoalaNewsConstants.
        assertEquals(3, KoalaNewsConstants.LAST_NEWS_CNT);
        assertEquals(1003, KoalaNewsConstants.LAST_MAX_NEWS_ID);
        assertEquals(503, KoalaNewsConstants.LAST_MAX_SEQ_ID);
    }

    @Test
    public void appWallOpensItsPageAndSendsStoreLinksToTheStore() {
        KoalaAppWallActivity wall = Robolectric.buildActivity(KoalaAppWallActivity.class).setup().get();
        WebView web = (WebView) ((ViewGroup) wall.findViewById(android.R.id.content)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL must carry a Base64url param, the first page with start=1 and limit=20, and a
        // 32-digit lowercase hex vs.
        assertTrue(url, url.matches("http://news\\.appwall\\.example/market/\\?param=[\\w-]+&start=1&limit=20&vs=[0-9a-f]{32}"));
        // The page the WebView was told to load is fetched again so that a store link can be found
        // in its markup.
        FileDownloader page = FileDownloader.create(url);
        assertEquals(200, page.getResponseCode());
        Matcher link = Pattern.compile("href=\"(market://[^\"]+)\"").matcher(page.getResponseBody());
        assertTrue(link.find());
        // Returning true means the client handles the link itself instead of the WebView loading
        // it. The activity it starts is checked next.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.vending.AssetBrowserActivity", store.getComponent().getClassName());
        assertEquals(link.group(1), store.getDataString());
    }
}
