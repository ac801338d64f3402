/*
 * Builds an alert dialog from the help title and help text resources, with an OK button whose null
 * listener leaves the button to just close the dialog.
 */
package com.sydelia.wifix.ui.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.sydelia.wifix.R;

/**
 * How to use the app, with an OK button.
 */
public class HelpDialog extends AlertDialog {

    public HelpDialog(Activity activity) {
        super(activity);
        setTitle(R.string.widget_help_title);
        setMessage(activity.getString(R.string.widget_help_text));
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.OK), (DialogInterface.OnClickListener) null);
    }
}
