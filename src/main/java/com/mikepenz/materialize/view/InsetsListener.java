/*
 * Copies each new set of system window insets into the ScrimInsetsRelativeLayout it was built for
 * and asks for a redraw. It then tells that layout's callback and returns the insets consumed, so
 * they are not passed on.
 */
package com.mikepenz.materialize.view;

import android.graphics.Rect;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

/**
 * Listener to capture the inset events
 */
class InsetsListener implements android.support.v4.view.OnApplyWindowInsetsListener {

    final ScrimInsetsRelativeLayout layout;

    InsetsListener(ScrimInsetsRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // The Rect is created on the first dispatch and reused after that; onDraw paints nothing
        // while it is still null.
        if (layout.insets == null) {
            layout.insets = new Rect();
        }
        layout.insets.set(insets.getSystemWindowInsetLeft(),insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(),insets.getSystemWindowInsetBottom());

        // Drawing is switched on only once a foreground exists; a layout with no foreground stays
        // in no-draw mode.
        layout.setWillNotDraw(layout.insetForeground == null);
        ViewCompat.postInvalidateOnAnimation(layout);

        if (layout.onInsetsCallback != null) {
            layout.onInsetsCallback.onInsetsChanged(insets);
        }

        return insets.consumeSystemWindowInsets();
    }
}
