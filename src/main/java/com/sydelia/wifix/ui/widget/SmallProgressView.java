/*
 * start() creates an endlessly repeating 0–360° ValueAnimator whose SpinStep stores each angle and
 * invalidates. onDraw draws the 270° arc from that angle. The animator field is the only running
 * state: isRunning reads it, start() returns early while it is set, and stop() cancels it, clears
 * it and redraws. Detaching calls stop().
 */
package com.sydelia.wifix.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.sydelia.wifix.R;

/**
 * A small "connecting" spinner: a three-quarter arc that turns once every 800 ms between start()
 * and stop().
 */
public class SmallProgressView extends View {

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final RectF bounds = new RectF();
    float angle;
    ValueAnimator animator;

    public SmallProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2f);
        paint.setColor(getResources().getColor(R.color.color_main));
    }

    public boolean isRunning() {
        return animator != null;
    }

    public void start() {
        // A second start keeps the one spinner instead of stacking animators.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(800L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Linear timing keeps the speed even, and since 360° and 0° are the same point the restart
        // does not jump.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new SpinStep(this));
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // The angle is not reset, so after stop the arc is redrawn where it stopped.
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled list row may be dropped while spinning; its animator must not run on.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The arc runs clockwise from the current angle, leaving a quarter open.
        canvas.drawArc(bounds, angle, 270f, false, paint);
    }

    static class SpinStep implements ValueAnimator.AnimatorUpdateListener {
        final SmallProgressView view;

        SpinStep(SmallProgressView view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            view.angle = (Float) animation.getAnimatedValue();
            view.invalidate();
        }
    }
}
