/*
 * Reacts to reason 1's box changing, from a tap, a row click or uncheckReason. Checking it turns
 * submit on and clears reasons 0 and 2; unchecking it restores the row's background and works out
 * submit again from reason 0 and the "other" text.
 */
package com.sydelia.wifix.ui.activity;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.sydelia.wifix.R;

/**
 * Keeps the reason 1 exclusivity and submit rule when its check box changes.
 */
class WifiXFeedbackReason1CheckListener
        implements CompoundButton.OnCheckedChangeListener {
    final WifiXFeedbackActivity activity;

    WifiXFeedbackReason1CheckListener(WifiXFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            activity.setSubmitEnabled(true);
            // These unchecks fire the other listeners with false; when they recompute, they see
            // reason 1 checked and leave submit on.
            activity.uncheckReason(0);
            activity.uncheckReason(2);
        } else {
            // Puts reason 1's row back to its plain background.
            activity.reason1Layout.setBackgroundDrawable(activity.resources
                    .getDrawable(R.drawable.shadow_back_feedback_edittext));
            // Whitespace-only text with "other" checked still disables submit.
            if ((!activity.reason0Check.isChecked()) && ((!activity.otherCheck.isChecked())
                    || (TextUtils.isEmpty(activity.contentInput.getText().toString().trim())))) {
                // Reached when reason 0 is off and either "other" is off or its trimmed text is
                // empty.
                activity.setSubmitEnabled(false);
            } else {
                activity.setSubmitEnabled(true);
            }
        }
    }
}
