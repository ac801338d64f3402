/*
 * Reacts to reason 0's box changing, whether from a tap on the box, a row click or uncheckReason.
 * Checking it turns submit on and clears the other two reasons; unchecking it restores the row's
 * background and works out submit again from the remaining choices.
 */
package com.sydelia.wifix.ui.activity;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.sydelia.wifix.R;

/**
 * Keeps the same exclusivity and submit rule when reason 0 changes through its check box.
 */
class WifiXFeedbackReason0CheckListener
        implements CompoundButton.OnCheckedChangeListener {
    final WifiXFeedbackActivity activity;

    WifiXFeedbackReason0CheckListener(WifiXFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // A checked reason needs no other input to allow submit.
        if (isChecked) {
            activity.setSubmitEnabled(true);
            // These unchecks fire the other boxes' listeners with false; when those listeners
            // recompute, they see reason 0 checked and leave submit on.
            activity.uncheckReason(1);
            activity.uncheckReason(2);
        } else {
            // Puts the row back to its plain background.
            activity.reason0Layout.setBackgroundDrawable(activity.resources
                    .getDrawable(R.drawable.shadow_back_feedback_edittext));
            // Whitespace-only text with "other" checked still disables submit.
            if ((!activity.reason1Check.isChecked()) && ((!activity.otherCheck.isChecked())
                    || (TextUtils.isEmpty(activity.contentInput.getText().toString().trim())))) {
                // For example, with reason 1 off, "other" on and the text "   ", the trimmed text
                // is empty, so submit turns off.
                activity.setSubmitEnabled(false);
            } else {
                activity.setSubmitEnabled(true);
            }
        }
    }
}
