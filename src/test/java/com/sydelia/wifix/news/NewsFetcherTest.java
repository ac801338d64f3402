/*
 * NewsFetcher is tested two ways. A network test starts StandInServer, fetches the default topic
 * (an empty string) and then stops the server to reach the error path. A second test calls the
 * private formatTime through reflection. The callback only writes into the news and error fields,
 * and the assertions read them right after fetch returns, so the test expects the callback to have
 * run by then.
 */
package com.sydelia.wifix.news;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** NewsFetcher on the RSS the stand-in serves for news.google.com, and its rule for ages. */
@RunWith(RobolectricTestRunner.class)
public class NewsFetcherTest {
    /**
     * Both fields are filled by the anonymous callback in fetch. news is reset to null before the
     * second fetch so a list left from the first run cannot pass assertNull.
     */
    List<News> news;
    String error;

    void fetch(String topic) {
        NewsFetcher.fetchNews(topic, new NewsCallback() {
            public void onNewsLoaded(String channel, List<News> list) { news = list; }

            public void onError(String e) { error = e; }
        });
    }

    @Test
    public void fetchSplitsTitleAndSourceAndFindsLinkTextImageAndAgeOrReportsAnUnreachableServer() {
        StandInServer.start();
        fetch("");
        assertEquals(10, news.size());
        News first = news.get(0);
        // The title keeps its trailing space and the author its leading one, so the split leaves
        // the whitespace around the separator in place.
        assertEquals("City opens free public Wi-Fi in parks ", first.getTitle());
        assertEquals(" Daily Courier", first.getAuthor());
        assertEquals("https://news.example/parks-wifi", first.getHtmlUrl());
        assertEquals("https://img.news.example/parks.jpg", first.getImgUrl());
        assertTrue(first.toString().contains("desc='Parks get free hotspots this spring.'"));
        // A story several days old reads as a number glued to "day ago", with no space and no
        // plural.
        assertTrue(first.getTime().matches("\\d+day ago"));
        assertEquals("https://img.news.example/router.png", news.get(1).getImgUrl());
        news = null;
        StandInServer.stop();
        // The finally block restarts the server so later tests still find it running.
        try {
            fetch("");
            assertNull(news);
            assertNotNull(error);
        } finally {
            StandInServer.start();
        }
    }

    @Test
    public void ageIsTheLargestUnitWithPluralsAndFutureOrBadDatesGiveNothing() throws Exception {
        Method format = NewsFetcher.class.getDeclaredMethod("formatTime", String.class);
        format.setAccessible(true);
        // This pattern is the RSS pubDate style. Locale.US keeps day and month names in English
        // whatever the default locale is.
        SimpleDateFormat rfc = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        long now = System.currentTimeMillis();
        // Each age carries a margin past its unit boundary, for example 3605000 ms is one hour
        // plus 5 s. Time spent between now and the call cannot push it back under. The pairs show
        // singular against plural (1min, 5mins, 1hour, 2hours) and that days stay "day".
        long[] ago = {30000, 61000, 300500, 3605000, 7205000, 3 * 86400000L + 5000};
        String[] text = {"secs ago", " 1min ago", "5mins ago", " 1hour ago", "2hours ago", "3day ago"};
        for (int i = 0; i < ago.length; i++) {
            // The leading space lets " 1min ago" match an exact "1min ago" while rejecting "11min
            // ago".
            assertTrue(text[i], (" " + format.invoke(null, rfc.format(new Date(now - ago[i])))).endsWith(text[i]));
        }
        // A date one hour in the future gives an empty string, and so does text that does not
        // parse.
        assertEquals("", format.invoke(null, rfc.format(new Date(now + 3600000))));
        assertEquals("", format.invoke(null, "yesterday"));
    }
}
