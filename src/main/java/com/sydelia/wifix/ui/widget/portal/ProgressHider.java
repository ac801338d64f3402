/*
 * A Runnable that hides the web view's progress bar. It is posted with a delay once loading
 * reaches 100.
 */
package com.sydelia.wifix.ui.widget.portal;

import android.view.View;

class ProgressHider implements Runnable {

    final ProgressWebView webView;

    ProgressHider(ProgressWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.progressBar.setVisibility(View.GONE);
    }
}
