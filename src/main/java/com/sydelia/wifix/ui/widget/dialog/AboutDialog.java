/*
 * Builds an alert dialog whose title is the app name and whose message is the installed version
 * name, read from the package manager, with an OK button that only closes it.
 */
package com.sydelia.wifix.ui.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;

import com.sydelia.wifix.R;

/**
 * The app's name and installed version, with an OK button.
 */
public class AboutDialog extends AlertDialog {

    public AboutDialog(Activity activity) {
        super(activity);
        String version;
        try {
            // Looks up this app's own package info to get its version name.
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the version text is empty and the dialog still shows.
            version = "";
        }
        setTitle(R.string.app_name);
        setMessage(activity.getString(R.string.widget_about_version, version));
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.OK), (DialogInterface.OnClickListener) null);
    }
}
