/*
 * Loads news from a host discovered at runtime and converts its article JSON into KoalaNews. The
 * constructor posts a setup task that fetches host settings into the private "koala_news"
 * SharedPreferences, then requests a device id and stores it as user_token. loadNews posts its own
 * task, which needs both user_token and newsFeedHost from those preferences; it calls the
 * main-news endpoint and parses the reply with parseNews. The settings persist in preferences, so
 * values saved by an earlier setup remain usable when a later one fails.
 */
package com.news.opera;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.news.KoalaNews;
import com.news.KoalaNewsConstants;
import com.news.KoalaNewsImages;
import com.news.KoalaNewsListener;
import com.zendanex.adsdk.device.DeviceInfo;
import com.zendanex.adsdk.device.FileDownloader;
import com.zendanex.adsdk.device.MainHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OperaNewsManager {

    /**
     * One editor is kept for the instance's lifetime and reused for both setup writes. Each group
     * of puts is persisted by its commit.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Context context;

    public OperaNewsManager(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences("koala_news", Context.MODE_PRIVATE);
        editor = prefs.edit();
        // Setup runs asynchronously. A loadNews issued before this task has stored a token answers
        // "invalid user token", unless a token remains from earlier use.
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                StringBuffer sb = new StringBuffer();
                sb.append("https://openapi-us.op-mobile.opera.com/v1/host?")
                        .append("locale=en_us")
                        .append("&features=7")
                        .append("&product=sampleapp");
                FileDownloader downloader = FileDownloader.create(sb.toString());
                if (200 == downloader.getResponseCode()) {
                    String hostInfoJson = downloader.getResponseBody();
                    if (!TextUtils.isEmpty(hostInfoJson)) {
                        try {
                            JSONObject items = new JSONObject(hostInfoJson);
                            // Missing keys are saved as empty strings or false through the opt
                            // methods, overwriting earlier values. A parse failure skips all of
                            // these writes, because commit is never reached.
                            editor.putString("articleDetailHost", items.optString("article_detail_host"));
                            editor.putString("country", items.optString("country"));
                            editor.putBoolean("feedNewsEnable", items.optBoolean("feed_news_enable"));
                            editor.putString("hostName", items.optString("host"));
                            editor.putString("imageHost", items.optString("images_host"));
                            editor.putString("language", items.optString("language"));
                            editor.putString("locationConfig", items.optString("location_config"));
                            editor.putString("newsFeedHost", items.optString("news_feed_host"));
                            editor.putBoolean("social", items.optBoolean("social"));
                            editor.commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // This reads the stored hostName, which may come from an earlier run if the
                    // fresh body was empty or malformed. The device-id step is reached only after
                    // a 200 host response.
                    String hostName = prefs.getString("hostName", "");
                    if (!TextUtils.isEmpty(hostName)) {
                        try {
                            String api = "https://" + hostName + "/device_id";
                            StringBuffer paramJson = new StringBuffer();
                            // The request body is built by hand as a one-field JSON object holding
                            // the Android id.
                            paramJson.append("{\"android_id\":\"" + DeviceInfo.getAndroidId(context) + "\"}");
                            FileDownloader deviceIdRequest = FileDownloader.createPost(api);
                            deviceIdRequest.setBody(paramJson.toString());
                            // Only a 200 reply stores device_id. Any other code leaves the
                            // previous user_token in place.
                            if (200 == deviceIdRequest.getResponseCode()) {
                                String jsonData = deviceIdRequest.getResponseBody();
                                JSONObject items = new JSONObject(jsonData);
                                String user_token = items.optString("device_id");
                                editor.putString("user_token", user_token);
                                editor.commit();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });


    }

    public final void loadNews(final String action, final KoalaNewsListener listener) {
        try {
            MainHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Actions other than refresh or load_more are rejected before any preference
                    // lookup or network call.
                    if (!KoalaNewsConstants.REFRESH_NEWS.equals(action) && !KoalaNewsConstants.LOAD_MORE_NEWS.equals(action)) {
                        listener.onFailure("action type should be refresh or load_more, please check it.");
                    } else {
                        String user_token = prefs.getString("user_token", "");
                        if (TextUtils.isEmpty(user_token)) {
                            listener.onFailure("invalid user token.");
                        } else {
                            String host = prefs.getString("newsFeedHost", "");
                            if (!TextUtils.isEmpty(host)) {
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("uid", user_token);
                                params.put("ac", DeviceInfo.getNetworkType(context));
                                params.put("action", action);
                                params.put("product", "sampleapp");
                                // The stored host is joined to "v1/news/main" with no separator,
                                // so the saved newsFeedHost must end with its own slash.
                                FileDownloader downloader = FileDownloader.createWithParams(host + "v1/news/main", params);
                                if (200 == downloader.getResponseCode()) {
                                    String result = downloader.getResponseBody();
                                    if (!TextUtils.isEmpty(result)) {
                                        List<KoalaNews> news = OperaNewsManager.parseNews(result);
                                        // A non-empty body that parses to no articles reports "no
                                        // news filled" and returns. The generic failure below then
                                        // covers only an empty host, a non-200 code or an empty
                                        // body.
                                        if (news != null && news.size() > 0) {
                                            listener.onSuccess(news);
                                        } else {
                                            listener.onFailure("no news filled");
                                        }
                                        return;
                                    }
                                }
                            }
                            listener.onFailure("load news failed");
                        }

                    }
                }
            });

        } catch (Exception e) {
            // This handler covers only the posting of the task. Errors thrown later inside run are
            // not caught here.
            listener.onFailure("load news failed");
        }
    }

    /**
     * Never returns null. On a parse exception it returns the articles read so far, for example
     * two items if the third entry is not an object.
     */
    static List<KoalaNews> parseNews(String str) {
        List<KoalaNews> news = new ArrayList<KoalaNews>();
        try {
            JSONObject news_json = new JSONObject(str);
            JSONArray items = news_json.optJSONArray("articles");
            if (items != null && items.length() > 0) {
                for (int i = 0; i < items.length(); i ++) {
                    JSONObject jsonObject = items.getJSONObject(i);
                    KoalaNews article = new KoalaNews();
                    article.setCategory(jsonObject.optString("category"));
                    article.setNewsUrl(jsonObject.optString("original_url"));
                    article.setTitle(jsonObject.optString("title"));
                    article.setDescription(jsonObject.optString("summary"));
                    article.setSource(jsonObject.optString("source"));
                    article.setNewsId(jsonObject.optString("news_id"));
                    // Every article gets exactly one icon entry, which is an empty string when
                    // logo is missing.
                    List<String> iconUrls = new ArrayList<String>();
                    iconUrls.add(jsonObject.optString("logo"));
                    article.setIconUrls(iconUrls);
                    List<KoalaNewsImages> images = new ArrayList<KoalaNewsImages>();
                    JSONArray items_thumbnail = jsonObject.optJSONArray("thumbnail");
                    if (items_thumbnail != null && items_thumbnail.length() > 0) {
                        for (int j = 0; j < items_thumbnail.length(); j ++) {
                            KoalaNewsImages image = new KoalaNewsImages();
                            // String.valueOf accepts any JSON value, so a numeric thumbnail entry
                            // becomes its text. Images are attached only when thumbnail is
                            // non-empty, and their sizes stay unset.
                            image.setUrl(String.valueOf(items_thumbnail.get(j)));
                            images.add(image);
                        }
                        article.setImages(images);
                    }
                    news.add(article);
                }
            }
        } catch (Exception e) {

        }
        return news;
    }
}
