/*
 * Downloads a news RSS feed for the device language and turns each entry into a News item.
 * fetchNews builds the URL, calls parseFeed and reports to the callback. parseFeed splits each RSS
 * item into a title and a source, strips the description HTML, pulls out the first image URL and
 * turns the publish date into a relative label. Everything runs on the calling thread, and the
 * callback fires on that same thread.
 */
package com.sydelia.wifix.news;

import android.content.res.Configuration;
import android.text.TextUtils;

import com.sydelia.wifix.WifixApplication;
import com.sydelia.wifix.util.AppLog;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.gnu.stealthp.rsslib.RSSChannel;
import org.gnu.stealthp.rsslib.RSSException;
import org.gnu.stealthp.rsslib.RSSHandler;
import org.gnu.stealthp.rsslib.RSSItem;
import org.gnu.stealthp.rsslib.RSSParser;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class NewsFetcher {

    /**
     * Each call makes exactly one callback: onError for a malformed URL or an RSS failure,
     * otherwise onNewsLoaded with the topic passed in. Other exceptions propagate to the caller.
     */
    public static void fetchNews(String topic, NewsCallback callback) {
        Configuration config = WifixApplication.getInstance().getResources().getConfiguration();
        String region = config.locale.getCountry().toLowerCase();
        String lang = config.locale.getLanguage();
        // Maps the locale to the feed's ned and hl values: "in" becomes hl=id, "pt" becomes
        // hl=pt-BR with its own ned, and every other language keeps its code with ned=us; for
        // example French gives ned=us&hl=fr.
        if (TextUtils.isEmpty(lang)) {
            AppLog.log("ned lang " + lang);
            region = "us";
            lang = "en";
        } else if (lang.equals("in")) {
            lang = "id";
            region = "us";
        } else if(lang.equals("pt")) {
            lang= "pt-BR";
            region = "pt-BR_pt";
        } else {
            region = "us";
        }
        if (TextUtils.isEmpty(region)) {
            AppLog.log("ned lang " + region);
            region = "us";
        }
        String feedUrl = "https://news.google.com/news?cf=all&pz=1&zx=anx27gfvjnyr&ned=" + region + "&hl=" + lang + "&scoring=n&output=Rss&num=30";
        // A null or empty topic leaves the feed unfiltered.
        if (!TextUtils.isEmpty(topic)) {
            feedUrl += "&topic=" + topic;
        }
        AppLog.log(feedUrl);
        List<News> news = new ArrayList<>();
        try {
            news = NewsFetcher.parseFeed(feedUrl);
        } catch (MalformedURLException | RSSException e) {
            e.printStackTrace();
            callback.onError(e.getMessage());
            return;
        }
        callback.onNewsLoaded(topic, news);
    }


    private static List<News> parseFeed(String feedUrl) throws MalformedURLException, RSSException {
        List<News> newsList = new ArrayList<>();
        URL topnewsFeed = new URL(feedUrl);
        RSSHandler handler = new RSSHandler();
        RSSParser.parseXmlFile(topnewsFeed, handler, false);
        RSSChannel rssChannel = handler.getRSSChannel();
        // Items keep feed order.
        for (int j = 0; j < rssChannel.getItems().size(); j++) {
            RSSItem item = rssChannel.getItems().get(j);
            News news = new News();
            news.setTitle(extractTitle(item.getTitle()));
            news.setAuthor(extractSource(item.getTitle()));
            news.setDesc(extractDescription(item.getDescription()));
            news.setHtmlUrl(item.getLink());
            news.setImgUrl(extractImageUrl(item.getDescription()));
            news.setTime(formatTime(item.getDate()));
            AppLog.log(news.toString());
            newsList.add(news);
        }
        return newsList;
    }

    /**
     * The text after the last hyphen is the source, for example "Rain hits city - Daily Post"
     * gives " Daily Post" with its leading space.
     */
    private static String extractSource(String title) {
        if (!TextUtils.isEmpty(title) && title.contains("-")) {
            return title.substring(title.lastIndexOf("-") + 1);
        }
        return "";
    }

    /**
     * The text before the last hyphen, keeping the trailing space; a title with no hyphen yields
     * "".
     */
    private static String extractTitle(String title) {
        if (!TextUtils.isEmpty(title) && title.contains("-")) {
            return title.substring(0, title.lastIndexOf("-"));
        }
        return "";
    }

    /**
     * Finds img tags in the description HTML, then takes the first src value up to a quote, a '>'
     * or whitespace. It returns "" when there is none.
     */
    private static String extractImageUrl(String description) {
        String pattern = "<img.*src\\s*=\\s*(.*?)[^>]*?>";
        Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(description);
        String url = "";
        pattern = "src\\s*=\\s*\"?(.*?)(\"|>|\\s+)";
        while (m.find()) {
            String linkStr = m.group();
            p = Pattern.compile(pattern);
            Matcher srcMatcher = p.matcher(linkStr);
            while (srcMatcher.find()) {
                url = srcMatcher.group(1);
                if (!url.contains("http"))
                    url = "https:" + url;
                return url;
            }
        }
        return url;
    }

    /**
     * Takes the text of td elements with class j; when that is empty, the raw description HTML is
     * returned unchanged.
     */
    private static String extractDescription(String description) {
        Document jSoupDoc = Jsoup.parse(description);
        Elements desc = jSoupDoc.select("td.j");
        String parsedDescStr = desc.text();
        if (!TextUtils.isEmpty(parsedDescStr)) {
            AppLog.log("td.j " + parsedDescStr);
            return parsedDescStr;
        }
        return description;
    }

    private static String formatTime(String time) {
        // Locale.US lets English day and month names parse whatever the device language.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        Date dateObj;
        try {
            long relTime = dateFormat.parse(time).getTime();
            long now = System.currentTimeMillis();
            // Only past times get a label; future, equal or unparseable dates give "".
            if (now > relTime) {
                dateObj = new Date(relTime);
                Date nowDate = new Date(now);
                if (dateObj.compareTo(nowDate) == -1) {
                    return timeAgo(dateObj, nowDate);
                } else if (dateObj.compareTo(nowDate) == 1) {
                    return timeAgo(nowDate, dateObj);
                }
                return "current";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reports only the largest non-zero unit, truncated: 12000 seconds gives 0 days and 12000 %
     * 86400 / 3600 = 3 hours, so "3hours ago"; 90 seconds gives "1min ago".
     */
    private static String timeAgo(Date start, Date end) {
        long diff = (end.getTime() - start.getTime()) / 1000;
        long seconds = diff % 60;
        long minutes = diff % 3600 / 60;
        long hours = diff % 86400 / 3600;
        long days = diff / 86400;
        if (days > 0) {
            return days + "day ago";
        }
        if (hours > 0) {
            if (hours > 1)
                return hours + "hours ago";
            return hours + "hour ago";
        }
        if (minutes > 0) {
            if (minutes > 1)
                return minutes + "mins ago";
            return minutes + "min ago";
        }
        if (seconds > 0) {
            if (seconds > 1)
                return seconds + "secs ago";
            return seconds + "sec ago";

        }
        // Reached when the difference rounds down to 0 whole seconds.
        return start.toGMTString();
    }

}
