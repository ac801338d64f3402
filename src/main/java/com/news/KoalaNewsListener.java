/*
 * Callback for a news load, receiving either a parsed article list or a failure message.
 */
package com.news;

import java.util.List;

public interface KoalaNewsListener {
    void onSuccess(List<KoalaNews> list);
    void onFailure(String msg);
}
