/*
 * Built through GuideBuilder, which writes the fields directly; build() adds the custom view as
 * the guide's only child. show() puts the guide full-size into the activity's content. Each layout
 * and each draw pass recomputes the hole with locateTarget from the target's position in the
 * window. onLayout places the custom view centred on the hole, and onDraw fills an even-odd path
 * that leaves the hole unpainted. Because the guide is clickable and covers everything, it takes
 * the taps meant for the views below it.
 */
package com.sydelia.wifix.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A first-use guide laid over the whole activity: it dims the screen in the background colour
 * except for a circle or rounded rectangle round the target view, and puts a custom view above or
 * below the target. A tap on the dimmed part goes to the OnDismissListener (or closes the guide
 * when there is none).
 */
public class GuideView extends FrameLayout implements View.OnClickListener {

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Path path = new Path();
    final RectF hole = new RectF();
    final int[] location = new int[2];
    View targetView;
    View customGuideView;
    Direction direction = Direction.BOTTOM;
    MyShape shape = MyShape.CIRCULAR;
    int offsetX;
    int offsetY;
    /**
     * Radius 0 gives a circle sized to the target, or sharp corners for a rectangle.
     */
    int radius;
    OnDismissListener onDismissListener;

    GuideView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default; without this call the screen would not be dimmed.
        setWillNotDraw(false);
        setClickable(true);
        setFocusable(true);
        setOnClickListener(this);
    }

    /**
     * Lays the guide over the activity's content; a second call while it shows does nothing.
     */
    public void show() {
        if (getParent() != null) {
            return;
        }
        // The context must be an Activity, or this cast fails.
        ViewGroup content = (ViewGroup) ((Activity) getContext()).findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Focus moves from the views below to the guide.
        requestFocus();
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        } else {
            dismiss();
        }
    }

    /**
     * Finds the target's bounds in this view's coordinates and the hole around them.
     */
    private void locateTarget() {
        // Both positions are window coordinates, so subtracting the guide's own gives the target's
        // place inside the guide: a target at (40, 300) in a guide at (0, 72) lands at (40, 228).
        targetView.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        getLocationInWindow(location);
        left -= location[0];
        top -= location[1];
        hole.set(left, top, left + targetView.getWidth(), top + targetView.getHeight());
        if (shape == MyShape.CIRCULAR) {
            // Half the diagonal makes the circle pass through the target's corners: a 120 × 50
            // target has a diagonal of 130, giving r = 65.
            float r = radius > 0 ? radius : (float) Math.hypot(hole.width(), hole.height()) / 2f;
            float cx = hole.centerX();
            float cy = hole.centerY();
            hole.set(cx - r, cy - r, cx + r, cy + r);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Without both views there is nothing to place.
        if (targetView == null || customGuideView == null) {
            return;
        }
        locateTarget();
        // The measured size comes from FrameLayout's measure pass, using the WRAP_CONTENT params
        // from build().
        int w = customGuideView.getMeasuredWidth();
        int h = customGuideView.getMeasuredHeight();
        int left = (int) hole.centerX() - w / 2 + offsetX;
        // The view is kept inside the guide horizontally: width 1080, w 400 and left 900 become
        // 680; a negative left becomes 0.
        left = Math.max(0, Math.min(left, getWidth() - w));
        // TOP puts the view's bottom edge on the hole's top; BOTTOM puts its top on the hole's
        // bottom. The vertical position is not clamped.
        int top = direction == Direction.TOP ? (int) hole.top - h + offsetY : (int) hole.bottom + offsetY;
        customGuideView.layout(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        // The hole lies inside the full rectangle, so under EVEN_ODD it is covered twice and left
        // unfilled.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (targetView != null) {
            locateTarget();
            if (shape == MyShape.CIRCULAR) {
                // For a circle the hole is a square, so half its width is the radius.
                path.addCircle(hole.centerX(), hole.centerY(), hole.width() / 2f, Path.Direction.CW);
            } else {
                path.addRoundRect(hole, radius, radius, Path.Direction.CW);
            }
        }
        canvas.drawPath(path, paint);
    }

    public enum Direction {
        TOP, BOTTOM
    }

    public enum MyShape {
        CIRCULAR, RECTANGULAR
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public static class GuideBuilder {
        final GuideView guideView;

        GuideBuilder(Context context) {
            guideView = new GuideView(context);
        }

        public static GuideBuilder newInstance(Context context) {
            return new GuideBuilder(context);
        }

        public GuideBuilder setTargetView(View targetView) {
            guideView.targetView = targetView;
            return this;
        }

        public GuideBuilder setCustomGuideView(View customGuideView) {
            guideView.customGuideView = customGuideView;
            return this;
        }

        public GuideBuilder setDirection(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public GuideBuilder setShape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        public GuideBuilder setOffset(int x, int y) {
            guideView.offsetX = x;
            guideView.offsetY = y;
            return this;
        }

        public GuideBuilder setBgColor(int color) {
            guideView.paint.setColor(color);
            return this;
        }

        /**
         * The corner radius of a rectangle, or the radius of a circle (0 sizes the circle to the
         * target).
         */
        public GuideBuilder setRadius(int radius) {
            guideView.radius = radius;
            return this;
        }

        public GuideBuilder setOnDismissListener(OnDismissListener listener) {
            guideView.onDismissListener = listener;
            return this;
        }

        public GuideView build() {
            // Call build once: a view that already has a parent cannot be added again.
            if (guideView.customGuideView != null) {
                guideView.addView(guideView.customGuideView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            return guideView;
        }
    }
}
