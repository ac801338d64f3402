package com.mikepenz.materialize.view;

import android.support.v4.view.WindowInsetsCompat;

/**
 * Told by the insets listener (d_2) whenever the layout's system window insets change.
 */
public interface b_2 {
    void a(WindowInsetsCompat insets);
}
