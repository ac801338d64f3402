/*
 * A WebView that overlays its own ProgressBarView and drives it from page load progress. The bar
 * is shown while progress is below 100. At 100 the bar is filled, and a ProgressHider posted 200ms
 * later hides it. Links the page navigates to are loaded in this same view.
 */
package com.sydelia.wifix.ui.widget.portal;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ProgressWebView extends WebView {
    ProgressBarView progressBar;
    private Handler handler;
    /**
     * One instance is reused for every page load rather than allocating a new Runnable each time.
     */
    private Runnable hideProgressTask = new ProgressHider(this);
    private ProgressCallback progressCallback;

    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        progressBar = new ProgressBarView(context);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar.setVisibility(GONE);
        this.addView(progressBar);

        // The Handler is bound to the looper of the thread that runs the constructor, so the hide
        // task runs on that thread.
        handler = new Handler();

        this.setWebChromeClient(new ProgressChromeClient());
        this.setWebViewClient(new ProgressWebViewClient());
    }

    private class ProgressWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // The URL is loaded in this WebView, and returning true tells WebView the navigation
            // has been handled.
            loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {


            if (newProgress == 100) {

                progressBar.setProgress(100);
                handler.postDelayed(hideProgressTask, 200);
            } else {
                if (progressBar.getVisibility() == View.GONE) {

                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            // The drawn width is never below 5%, so the bar stays visible at the start. Example:
            // newProgress 2 draws as 5%.
            if (newProgress < 5) {
                newProgress = 5;
            }
            progressBar.setProgress(newProgress);

            super.onProgressChanged(view, newProgress);
        }
    }

    public interface ProgressCallback {

    }

    public interface ProgressListener extends ProgressCallback {
    }
}
