/*
 * Shows a dialog telling the user that sending feedback failed, but only while the feedback screen
 * is in the foreground.
 */
package com.sydelia.wifix.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sydelia.wifix.R;
import com.sydelia.wifix.util.NetworkUtil;

class WifiXFeedbackFailRunnable implements Runnable {
    final WifiXFeedbackActivity activity;

    WifiXFeedbackFailRunnable(WifiXFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The check matches the activity's full class name as a string, so renaming or moving
        // WifiXFeedbackActivity requires changing this string too, or no dialog will appear.
        if (NetworkUtil.isActivityForeground(activity, "com.sydelia.wifix.ui.activity.WifiXFeedbackActivity")) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.title(activity.resources.getString(R.string.text_feedback_fail_title))
                    .content(activity.resources.getString(R.string.text_feedback_fail_content))
                    .positiveText(activity.resources.getString(R.string.OK)).show();
        }
    }
}
