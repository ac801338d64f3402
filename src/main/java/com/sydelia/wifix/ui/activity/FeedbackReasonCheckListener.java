/*
 * Keeps the free-text reason in step with the 'other' checkbox: checking it shows and focuses the
 * input and clears the two fixed reasons, and unchecking it hides the input.
 */
package com.sydelia.wifix.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.sydelia.wifix.R;

class FeedbackReasonCheckListener implements CompoundButton.OnCheckedChangeListener {
    final WifiXFeedbackActivity activity;

    FeedbackReasonCheckListener(WifiXFeedbackActivity wifiXFeedbackActivity) {
        this.activity = wifiXFeedbackActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.contentInput.setVisibility(View.VISIBLE);
            activity.otherLayout.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.shadow_feedback_reason_checked));
            // Unchecking both fixed reasons keeps the 'other' reason exclusive, which matches the
            // single-reason priority that FeedbackSubmitListener applies.
            activity.uncheckReason(0);
            activity.uncheckReason(1);
            activity.contentInput.setFocusable(true);
            activity.contentInput.requestFocus();
        } else {
            activity.contentInput.setVisibility(View.GONE);
            activity.otherLayout.setBackgroundColor(activity.resources.getColor(R.color.color_notification_text));
            // Clearing the text means the input starts empty when it is shown again.
            activity.contentInput.setText("");
        }
    }
}
