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
 * A RelativeLayout that paints its inset foreground (a) into the system window insets (b) that the
 * insets listener d_2 records, e.g. a scrim behind the status and navigation bars.
 */
public class ScrimInsetsRelativeLayout extends RelativeLayout implements a_2 {

    Drawable a;
    Rect b;
    private final Rect c = new Rect();
    b_2 d;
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
        setWillNotDraw(true);
        ViewCompat.setOnApplyWindowInsetsListener(this, new d_2(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (b == null || a == null || !systemUIVisible) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        int save = canvas.save();
        canvas.translate(getScrollX(), getScrollY());
        if (tintStatusBar) {
            c.set(0, 0, width, b.top);
            a.setBounds(c);
            a.draw(canvas);
        }
        if (tintNavigationBar) {
            c.set(0, height - b.bottom, width, height);
            a.setBounds(c);
            a.draw(canvas);
        }
        c.set(0, b.top, b.left, height - b.bottom);
        a.setBounds(c);
        a.draw(canvas);
        c.set(width - b.right, b.top, width, height - b.bottom);
        a.setBounds(c);
        a.draw(canvas);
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
    public ViewGroup a() {
        return this;
    }

    @Override
    public void setInsetForeground(int color) {
        this.a = new ColorDrawable(color);
        setWillNotDraw(b == null);
        invalidate();
    }
}
