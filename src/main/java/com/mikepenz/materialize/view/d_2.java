package com.mikepenz.materialize.view;

import android.graphics.Rect;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

/**
 * Listener to capture the inset events
 */
class d_2 implements android.support.v4.view.OnApplyWindowInsetsListener {

    final ScrimInsetsRelativeLayout a;

    d_2(ScrimInsetsRelativeLayout layout) {
        this.a = layout;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        if (a.b == null) {
            a.b = new Rect();
        }
        a.b.set(insets.getSystemWindowInsetLeft(),insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(),insets.getSystemWindowInsetBottom());

        a.setWillNotDraw(a.a == null);
        ViewCompat.postInvalidateOnAnimation(a);

        if (a.d != null) {
            a.d.a(insets);
        }

        return insets.consumeSystemWindowInsets();
    }
}
