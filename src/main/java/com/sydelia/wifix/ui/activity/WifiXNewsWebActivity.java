/*
 * Opens the article URL from the "newsUrl" extra in a ProgressWebView with JavaScript enabled,
 * takes the toolbar title from the "title" extra, and hands back navigation and load progress to
 * listener objects that hold this activity.
 */
package com.sydelia.wifix.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.sydelia.wifix.R;
import com.sydelia.wifix.ui.widget.portal.ProgressWebView;

/**
 * Shows a news article ("newsUrl", "title" extras) in a ProgressWebView; back closes it.
 */
public class WifiXNewsWebActivity extends WifiXBaseActivity {

    ProgressWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wifix_activity_web);

        Toolbar toolbar = (Toolbar) findViewById(R.id.wifix_tool_bar);
        toolbar.setNavigationIcon(R.drawable.selector_toolbar_back_menu);
        // A missing "title" extra gives null, which leaves the toolbar without a title.
        toolbar.setTitle(getIntent().getStringExtra("title"));
        toolbar.setNavigationOnClickListener(new NewsWebBackListener(this));

        webView = (ProgressWebView) findViewById(R.id.web_view);
        // JavaScript is turned on before loadUrl so that scripts already run on the first page
        // load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setProgressCallback(new NewsWebProgressListener(this));
        webView.loadUrl(getIntent().getStringExtra("newsUrl"));
    }
}
