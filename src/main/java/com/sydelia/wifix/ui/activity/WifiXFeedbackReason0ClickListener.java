/*
 * Toggles the first feedback reason on click. Checking it makes it the only selected reason and
 * enables submit; unchecking it restores its background and keeps submit enabled only if another
 * reason still allows sending.
 */
package com.sydelia.wifix.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.sydelia.wifix.R;

class WifiXFeedbackReason0ClickListener implements View.OnClickListener {
    final WifiXFeedbackActivity activity;

    WifiXFeedbackReason0ClickListener(WifiXFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.reason0Check.isChecked()) {
            activity.reason0Check.setChecked(false);
            activity.reason0Layout.setBackgroundDrawable(activity.resources
                    .getDrawable(R.drawable.shadow_back_feedback_edittext));
            // Submit stays on if reason 1 is checked, or if "other" is checked with non-blank
            // content; for example, only "other" with nothing but spaces typed disables it.
            if ((!activity.reason1Check.isChecked()) && ((!activity.otherCheck.isChecked())
                    || (TextUtils.isEmpty(activity.contentInput.getText().toString().trim())))) {
                activity.setSubmitEnabled(false);
            } else {
                activity.setSubmitEnabled(true);
            }
        } else {
            activity.reason0Check.setChecked(true);
            activity.setSubmitEnabled(true);
            // Reasons are exclusive: selecting this one clears indices 1 and 2 through
            // uncheckReason.
            activity.uncheckReason(1);
            activity.uncheckReason(2);
        }
    }
}
