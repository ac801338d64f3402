/*
 * Lets a tap on the 'other' row toggle that reason, making the same view changes as
 * FeedbackReasonCheckListener in each branch.
 */
package com.sydelia.wifix.ui.activity;

import android.view.View;

import com.sydelia.wifix.R;

class FeedbackReasonClickListener implements View.OnClickListener {
    final WifiXFeedbackActivity activity;

    FeedbackReasonClickListener(WifiXFeedbackActivity wifiXFeedbackActivity) {
        this.activity = wifiXFeedbackActivity;
    }

    @Override
    public void onClick(View v) {
        // The current check state sets the direction: a checked box is unchecked and its text
        // cleared, while an unchecked box is checked, fixed reasons 0 and 1 are unchecked and the
        // input gets focus.
        if (activity.otherCheck.isChecked()) {
            activity.contentInput.setVisibility(View.GONE);
            activity.otherCheck.setChecked(false);
            activity.otherLayout.setBackgroundColor(activity.resources.getColor(R.color.color_notification_text));
            activity.contentInput.setText("");
        } else {
            activity.contentInput.setVisibility(View.VISIBLE);
            activity.otherCheck.setChecked(true);
            activity.otherLayout.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.shadow_feedback_reason_checked));
            activity.uncheckReason(0);
            activity.uncheckReason(1);
            activity.contentInput.setFocusable(true);
            activity.contentInput.requestFocus();
        }
    }
}
