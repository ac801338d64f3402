package com.mikepenz.materialize.view;

import android.support.v4.view.WindowInsetsCompat;

/**
 * Told by the insets listener (InsetsListener) whenever the layout's system window insets change.
 */
public interface OnInsetsCallback {
    void onInsetsChanged(WindowInsetsCompat insets);
}
