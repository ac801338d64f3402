package com.sydelia.wifix.news;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** NewsFetcher on the news RSS the stand-in serves for news.google.com, and its rules for titles and times. */
@RunWith(RobolectricTestRunner.class)
public class NewsFetcherTest {

    static class Result implements NewsCallback {
        List<News> news;
        String error;

        public void onNewsLoaded(String channel, List<News> news) { this.news = news; }

        public void onError(String error) { this.error = error; }
    }

    @Test
    public void fetchSplitsTitleAndSourceAndFindsLinkTextImageAndAge() {
        StandInServer.start();
        Result r = new Result();
        NewsFetcher.fetchNews(NewsChannels.channelB, r);
        assertEquals(10, r.news.size());
        News first = r.news.get(0);
        assertEquals("City opens free public Wi-Fi in parks ", first.getTitle());
        assertEquals(" Daily Courier", first.getAuthor());
        assertEquals("https://news.example/parks-wifi", first.getHtmlUrl());
        assertEquals("https://img.news.example/parks.jpg", first.getImgUrl());
        assertTrue(first.toString().contains("desc='Parks get free hotspots this spring.'"));
        assertTrue(first.getTime().matches("\\d+day ago"));
        assertEquals("https://img.news.example/router.png", r.news.get(1).getImgUrl());
        assertEquals("", r.news.get(2).getImgUrl());
    }

    @Test
    public void unreachableServerReachesOnError() {
        StandInServer.stop();
        try {
            Result r = new Result();
            NewsFetcher.fetchNews("", r);
            assertNull(r.news);
            assertNotNull(r.error);
        } finally {
            StandInServer.start();
        }
    }

    @Test
    public void agesUseTheLargestUnitWithPluralsAndFutureOrBadDatesGiveNothing() throws Exception {
        Method format = NewsFetcher.class.getDeclaredMethod("formatTime", String.class);
        format.setAccessible(true);
        SimpleDateFormat rfc = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        rfc.setTimeZone(TimeZone.getTimeZone("GMT"));
        long now = System.currentTimeMillis();
        long[] ago = {1000 * 30, 1000 * 61, 1000 * 60 * 5 + 500, 1000 * 3600 + 5000, 1000 * 3600 * 2 + 5000, 1000L * 86400 * 3 + 5000};
        String[] text = {"secs ago", "1min ago", "5mins ago", "1hour ago", "2hours ago", "3day ago"};
        for (int i = 0; i < ago.length; i++) {
            assertTrue(text[i], ((String) format.invoke(null, rfc.format(new Date(now - ago[i])))).endsWith(text[i]));
        }
        assertEquals("", format.invoke(null, rfc.format(new Date(now + 3600000))));
        assertEquals("", format.invoke(null, "yesterday"));
    }
}
