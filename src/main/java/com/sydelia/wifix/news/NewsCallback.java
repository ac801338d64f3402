/*
 * Receives the result of one fetch: the requested channel with its parsed items, or an error
 * message.
 */
package com.sydelia.wifix.news;

import java.util.List;

public interface NewsCallback {
    void onNewsLoaded(String channel, List<News> news);

    void onError(String error);
}
