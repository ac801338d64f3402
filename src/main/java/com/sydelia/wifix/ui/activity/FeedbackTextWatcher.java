/*
 * Enables the submit action based on the typed reason text, and falls back to the fixed reason
 * checkboxes when the text is blank.
 */
package com.sydelia.wifix.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class FeedbackTextWatcher implements TextWatcher {
    final WifiXFeedbackActivity activity;

    FeedbackTextWatcher(WifiXFeedbackActivity wifiXFeedbackActivity) {
        this.activity = wifiXFeedbackActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s.toString().trim())) { // to clear space then check input is valid
            activity.setSubmitEnabled(true);
        } else {
            // Blank or whitespace-only text, for example '   ', still allows submitting when
            // either fixed reason is checked; with neither checked, submit is disabled.
            if (!activity.reason0Check.isChecked() && !activity.reason1Check.isChecked()) {
                activity.setSubmitEnabled(false);
            } else {
                activity.setSubmitEnabled(true);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
