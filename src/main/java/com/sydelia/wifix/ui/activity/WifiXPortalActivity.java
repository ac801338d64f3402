/*
 * Shows a captive-portal sign-in page in a web view under a toolbar whose back icon is wired to
 * PortalBackListener. JavaScript and the progress callback are set up before the first load, and
 * the URL extra takes priority over the intent's data URL.
 */
package com.sydelia.wifix.ui.activity;

import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.sydelia.wifix.R;
import com.sydelia.wifix.ui.widget.portal.ProgressWebView;

/**
 * Captive-portal login page, started by the system's sign-in intent (ACTION_CAPTIVE_PORTAL_SIGN_IN): loads its
 * EXTRA_CAPTIVE_PORTAL_URL, or else the intent's data URL, in a ProgressWebView; close finishes it.
 */
public class WifiXPortalActivity extends WifiXBaseActivity {

    ProgressWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wifix_activity_web);

        Toolbar toolbar = (Toolbar) findViewById(R.id.wifix_tool_bar);
        toolbar.setNavigationIcon(R.drawable.selector_toolbar_back_menu);
        toolbar.setTitle(R.string.text_portal_title);
        toolbar.setNavigationOnClickListener(new PortalBackListener(this));

        webView = (ProgressWebView) findViewById(R.id.web_view);
        // Set before loadUrl so the very first page already runs with scripts on.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setProgressCallback(new PortalProgressListener(this));
        String portalUrl = getIntent().getStringExtra(ConnectivityManager.EXTRA_CAPTIVE_PORTAL_URL);
        // If both the extra and the data string are null, null is what loadUrl receives.
        webView.loadUrl(portalUrl != null ? portalUrl : getIntent().getDataString());
    }
}
