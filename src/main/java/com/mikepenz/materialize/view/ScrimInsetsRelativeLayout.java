/*
 * Paints a drawable into the system window insets around a RelativeLayout. The InsetsListener set
 * up in the constructor writes the package-private insets Rect and reads insetForeground and
 * onInsetsCallback, so those fields are shared with it. Drawing stays off until both insets and a
 * foreground exist. onDraw then paints the top and bottom strips when their tint flags are set,
 * and always paints the left and right strips.
 */
package com.mikepenz.materialize.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that paints its inset foreground into the system window insets that the
 * InsetsListener records, e.g. a scrim behind the status and navigation bars.
 */
public class ScrimInsetsRelativeLayout extends RelativeLayout implements IScrimInsetsLayout {

    Drawable insetForeground;
    Rect insets;
    private final Rect tempRect = new Rect();
    OnInsetsCallback onInsetsCallback;
    private boolean tintStatusBar = true;
    private boolean tintNavigationBar = true;
    private boolean systemUIVisible = true;

    public ScrimInsetsRelativeLayout(Context context) {
        this(context, null);
    }

    public ScrimInsetsRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrimInsetsRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Drawing starts off because nothing can be painted before insets and a foreground exist.
        // The listener and setInsetForeground turn it back on.
        setWillNotDraw(true);
        ViewCompat.setOnApplyWindowInsetsListener(this, new InsetsListener(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (insets == null || insetForeground == null || !systemUIVisible) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Moving the canvas by the scroll offset keeps the strips on the visible window when the
        // layout is scrolled. The saved count puts the canvas back afterwards.
        int save = canvas.save();
        canvas.translate(getScrollX(), getScrollY());
        if (tintStatusBar) {
            tempRect.set(0, 0, width, insets.top);
            insetForeground.setBounds(tempRect);
            insetForeground.draw(canvas);
        }
        if (tintNavigationBar) {
            tempRect.set(0, height - insets.bottom, width, height);
            insetForeground.setBounds(tempRect);
            insetForeground.draw(canvas);
        }
        // The side strips run only between the top and bottom insets, so they don't overlap the
        // bars. For example, 1080x1920 with insets top 63 and bottom 126 (left and right 0) gives
        // a top strip 0..63, a bottom strip 1794..1920 and zero-width sides.
        tempRect.set(0, insets.top, insets.left, height - insets.bottom);
        insetForeground.setBounds(tempRect);
        insetForeground.draw(canvas);
        tempRect.set(width - insets.right, insets.top, width, height - insets.bottom);
        insetForeground.setBounds(tempRect);
        insetForeground.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void setTintNavigationBar(boolean enabled) {
        this.tintNavigationBar = enabled;
    }

    @Override
    public void setTintStatusBar(boolean enabled) {
        this.tintStatusBar = enabled;
    }

    @Override
    public void setSystemUIVisible(boolean visible) {
        this.systemUIVisible = visible;
    }

    @Override
    public ViewGroup getView() {
        return this;
    }

    @Override
    public void setInsetForeground(int color) {
        this.insetForeground = new ColorDrawable(color);
        // A foreground set before the first insets arrive leaves drawing off until the listener
        // records them.
        setWillNotDraw(insets == null);
        invalidate();
    }
}
