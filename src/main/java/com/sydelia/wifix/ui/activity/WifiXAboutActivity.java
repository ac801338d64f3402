/*
 * Builds the About screen: a toolbar whose back arrow goes to a close listener, a version line
 * formatted from the package's versionName, and an update-check row that hands clicks to its own
 * listener.
 */
package com.sydelia.wifix.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.sydelia.wifix.R;

/**
 * About: the app's version and a manual update check; close finishes it.
 */
public class WifiXAboutActivity extends WifiXBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wifix_activity_about);

        Toolbar toolbar = (Toolbar) findViewById(R.id.wifix_tool_bar);
        toolbar.setNavigationIcon(R.drawable.selector_toolbar_back_menu);
        toolbar.setTitle(R.string.navigation_about);
        toolbar.setNavigationOnClickListener(new WifiXAboutCloseClickListener(this));

        // Starts empty so that if the package lookup fails, the version string still formats, just
        // without a number.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.text_about_version, version));
        // The click handling lives in a separate listener class that holds this activity.
        findViewById(R.id.about_check_update).setOnClickListener(new WifiXAboutUpdateClickListener(this));
    }
}
