package com.sydelia.wifix.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the action button for 8+ characters, or for any length when no password is needed.
 */
class PasswordWatcher implements TextWatcher {
    final WifiXAPActivity activity;

    PasswordWatcher(WifiXAPActivity wifiXAPActivity) {
        this.activity = wifiXAPActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Below 8 characters the button follows needPassword; 8 or more is handled in
        // afterTextChanged.
        if (s == null || s.toString().length() < 8) {
            if (!WifiXAPActivity.needPassword) {
                activity.operationButton.setEnabled(true);
            } else {
                activity.operationButton.setEnabled(false);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (null != s && s.toString().length() >= 8) {
            activity.operationButton.setEnabled(true);
        }
    }
}
