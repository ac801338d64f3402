/*
 * Fetches a news page over HTTP and turns its JSON into KoalaNews objects. loadNews posts a task
 * to MainHandler's handler; that task builds a signed query, sends it with a User-Agent describing
 * the device, and hands the body to parseNews. parseNews records the item count and the largest id
 * and seq in KoalaNewsConstants. A later load_more request sends those values back, so pages chain
 * through that shared static state. Outcomes reach the listener through onSuccess with a non-empty
 * list, or through onFailure.
 */
package com.news.feed;

import android.content.Context;
import android.text.TextUtils;

import com.news.KoalaNews;
import com.news.KoalaNewsConstants;
import com.news.KoalaNewsGif;
import com.news.KoalaNewsImages;
import com.news.KoalaNewsListener;
import com.news.KoalaNewsVideo;
import com.zendanex.adsdk.device.DeviceInfo;
import com.zendanex.adsdk.device.FileDownloader;
import com.zendanex.adsdk.device.MainHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FeedNewsManager {

    Context context;

    public FeedNewsManager(Context context) {
        this.context = context;
    }

    /**
     * Returns at once. The request runs later inside the posted Runnable, and the listener is
     * called from that task.
     */
    public final void loadNews(final String action, final KoalaNewsListener listener) {
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuffer buffer = new StringBuffer();
                    // The signed string joins key names and values with no separators: app_key,
                    // the app key, app_version, 10, duid, then the lowercased duid. The same
                    // version 10 and lowercased duid are also written into the User-Agent below.
                    String encodedKey = new StringBuffer().append("app_key")
                            .append(DeviceInfo.getAppKey(context))
                            .append("app_version")
                            .append("10")
                            .append("duid")
                            .append(DeviceInfo.getDuid(context).toLowerCase())
                            .toString();
                    buffer.append("sign=" + DeviceInfo.hash(encodedKey));
                    buffer.append("&from=4");
                    // Only load_more sends the paging values left by the last parseNews. Refresh
                    // and any other action send count, min_seq and lastId as zero, and both
                    // branches send isRefresh=0. Example: if the last page had 12 items, largest
                    // seq 340 and largest id 9001, load_more sends count=12, min_seq=340,
                    // lastId=9001.
                    if (KoalaNewsConstants.LOAD_MORE_NEWS.equals(action)) {
                        buffer.append("&count=" + KoalaNewsConstants.LAST_NEWS_CNT);
                        buffer.append("&isRefresh=0&min_seq=" + KoalaNewsConstants.LAST_MAX_SEQ_ID + "&lastId=" + KoalaNewsConstants.LAST_MAX_NEWS_ID);
                    } else {
                        buffer.append("&count=0");
                        buffer.append("&isRefresh=0&min_seq=0&lastId=0");
                    }

                    String url = "http://news.smartfeed.example/v1/push_news/smart_feed?" + buffer.toString();
                    FileDownloader downloader = FileDownloader.create(url);
                    downloader.setHeader("User-Agent", new StringBuffer()
                            .append(DeviceInfo.getAppName(context) + "/10 ")
                            .append("(" + DeviceInfo.getDuid(context).toLowerCase() + "/" + DeviceInfo.getAppKey(context) + ") ")
                            .append("Country/" + DeviceInfo.getCountry(context) + " ")
                            .append("Language/" + DeviceInfo.getLanguage() + " ")
                            .append("System/Android Version/" + DeviceInfo.getOsVersion(context) + " ")
                            .append("Screen/" + DeviceInfo.getScreenSize())
                            .toString());
                    // A non-200 code, an empty body and an empty parsed list all produce the same
                    // "load news failed" message. Only a thrown exception appends its own message.
                    if (200 == downloader.getResponseCode()) {
                        String jsonData = downloader.getResponseBody();
                        if (!TextUtils.isEmpty(jsonData)) {
                            List<KoalaNews> newsList = FeedNewsManager.parseNews(jsonData);
                            if (newsList.size() > 0) {
                                listener.onSuccess(newsList);
                            } else {
                                listener.onFailure("load news failed");
                            }
                        } else {
                            listener.onFailure("load news failed");
                        }
                    } else {
                        listener.onFailure("load news failed");
                    }
                } catch (Exception e) {
                    // Any exception thrown in the task ends here as onFailure with the exception
                    // message appended. This includes errors from building the request, from
                    // parsing and from the listener's onSuccess.
                    listener.onFailure("load news failed, e > " + e.getMessage());
                }
            }
        });
    }

    /**
     * Reads data.news_list. A missing data object or an empty news_list yields an empty list and
     * leaves the paging statics untouched. Any exception, such as bad JSON or a non-object image
     * entry, makes the method return null before the statics are written.
     */
    static List<KoalaNews> parseNews(String str) {
        try {
            List<KoalaNews> list = new ArrayList<KoalaNews>();
            JSONObject items = new JSONObject(str).optJSONObject("data");
            if (items != null) {
                JSONArray newsList = items.optJSONArray("news_list");
                if (newsList != null && newsList.length() > 0) {
                    // Both maxima start at 0, so ids or seqs that are missing, non-numeric or
                    // negative never raise them; optLong yields 0 for missing or non-numeric
                    // values.
                    long maxNewsId = 0; // news id
                    long maxSeqId = 0; // news seq
                    for (int i = 0; i < newsList.length(); i ++) {
                        JSONObject newsItem = newsList.optJSONObject(i);
                        // Null entries in news_list are skipped and are not counted in
                        // LAST_NEWS_CNT.
                        if (newsItem != null) {
                            KoalaNews news = new KoalaNews();
                            news.setTitle(newsItem.optString("title"));
                            news.setCategory(newsItem.optString("category"));
                            news.setCreateTs(newsItem.optString("create_time"));
                            news.setMediaType(newsItem.optString("media_type"));
                            news.setSource(newsItem.optString("source_name"));
                            news.setListType(newsItem.optString("list_style"));
                            news.setNewsUrl(newsItem.optString("url"));
                            news.setCountry(newsItem.optString("country"));
                            news.setLang(newsItem.optString("language"));

                            // The id is kept as text on the item but compared as a number for the
                            // maximum. For example, ids 105, 98 and 120 leave maxNewsId at 120.
                            String newsIdString = newsItem.optString("id");
                            news.setNewsId(newsIdString);
                            if (newsItem.optLong("id") > maxNewsId) {
                                maxNewsId = newsItem.optLong("id");
                            }
                            long seq = newsItem.optLong("seq");
                            news.setSeqId(seq);
                            if (seq > maxSeqId) {
                                maxSeqId = seq;
                            }
                            // Icon URLs, images, video and gif are set only when present in the
                            // item and are left unset otherwise.
                            JSONArray iconUrls = newsItem.optJSONArray("icon_urls");
                            if (iconUrls != null && iconUrls.length() > 0) {
                                List<String> iconList = new ArrayList<String>();
                                for (int j = 0; j < iconUrls.length(); j ++) {
                                    iconList.add(iconUrls.getString(j));
                                }
                                news.setIconUrls(iconList);
                            }
                            JSONArray imagesInfo = newsItem.optJSONArray("images");
                            if (imagesInfo != null && imagesInfo.length() > 0) {
                                List<KoalaNewsImages> images = new ArrayList<KoalaNewsImages>();
                                for (int k = 0; k < imagesInfo.length(); k ++) {
                                    // getJSONObject throws when an entry is not an object. That
                                    // aborts the whole parse with a null result instead of
                                    // skipping the one image.
                                    JSONObject picInfo = imagesInfo.getJSONObject(k);
                                    KoalaNewsImages pic = new KoalaNewsImages();
                                    pic.setWidth(picInfo.optInt("width"));
                                    pic.setHeight(picInfo.optInt("height"));
                                    pic.setDisplayHeight(picInfo.optInt("display_height"));
                                    pic.setUrl(picInfo.optString("url"));
                                    images.add(pic);
                                }
                                news.setImages(images);
                            }
                            JSONObject videoInfo = newsItem.optJSONObject("video");
                            if (videoInfo != null) {
                                KoalaNewsVideo video = new KoalaNewsVideo();
                                video.setUrl(videoInfo.optString("url"));
                                video.setWidth(videoInfo.optInt("width"));
                                video.setHeight(videoInfo.optInt("height"));
                                video.setDuration(videoInfo.optInt("duration"));
                                video.setSource(videoInfo.optString("source"));
                                video.setAutoPlay(videoInfo.optInt("autoPlay"));
                                news.setVideoMeta(video);
                            }
                            JSONObject gifInfo = newsItem.optJSONObject("gif");
                            if (gifInfo != null) {
                                KoalaNewsGif gif = new KoalaNewsGif();
                                gif.setHeight(gifInfo.optInt("height"));
                                gif.setWidth(gifInfo.optInt("width"));
                                gif.setUrl(gifInfo.optString("url"));
                                news.setGifMeta(gif);
                            }
                            list.add(news);
                        }
                    }

                    // These are written only after every item has been parsed, so a page that
                    // fails midway leaves the previous paging state in place.
                    KoalaNewsConstants.LAST_NEWS_CNT = list.size();
                    KoalaNewsConstants.LAST_MAX_NEWS_ID = maxNewsId;
                    KoalaNewsConstants.LAST_MAX_SEQ_ID = maxSeqId;
                }
            }
            return list;
        } catch (Exception e) {
        }
        return null;
    }
}
