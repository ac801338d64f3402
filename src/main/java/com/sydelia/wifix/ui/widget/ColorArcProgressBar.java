/*
 * setCurrentValues clamps the target and cancels any running move. It then starts a ValueAnimator
 * from the drawn value, with a fresh ArcStep that sends each frame to onStep and a natural end to
 * onReached. currentValues is written only by onStep and is read by onDraw and by the next move,
 * so an interrupted move carries on from where the arc stands. onSizeChanged fits the square
 * bounds and the rotated gradient to the view before drawing.
 */
package com.sydelia.wifix.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * A 270 degree arc gauge from 0 to 100. setCurrentValues moves the coloured arc to the new value
 * in an animation; the listener hears every step, and onFinish() once the arc has reached 100.
 */
public class ColorArcProgressBar extends View {

    static final float MAX_VALUES = 100f;
    static final float START_ANGLE = 135f;
    static final float SWEEP_ANGLE = 270f;
    /** The arc moves one unit in this many milliseconds. */
    static final long MS_PER_UNIT = 15L;

    final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final RectF bounds = new RectF();
    float currentValues;
    ValueAnimator animator;
    ProgressListener progressListener;

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An 8 dp stroke, for example 24 px at density 3.
        float width = getResources().getDisplayMetrics().density * 8f;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setStrokeWidth(width);
        // White at alpha 0x33: a faint track under the coloured arc.
        backPaint.setColor(0x33FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(width);
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setCurrentValues(int values) {
        // Out-of-range input is clamped, so 150 moves the arc to 100 and -5 moves it to 0.
        float target = Math.max(0f, Math.min(MAX_VALUES, values));
        if (animator != null) {
            // Cancelling sets the old ArcStep's flag, so its end callback does not call onReached
            // and null the new animator.
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
        animator = ValueAnimator.ofFloat(currentValues, target);
        // The time grows with the distance: from 20 to 80 takes 60 × 15 = 900 ms, and an unchanged
        // value takes 0 ms.
        animator.setDuration((long) (Math.abs(target - currentValues) * MS_PER_UNIT));
        animator.setInterpolator(new DecelerateInterpolator());
        // One ArcStep per animator keeps each animator's canceled flag apart.
        ArcStep step = new ArcStep(this);
        animator.addUpdateListener(step);
        animator.addListener(step);
        animator.start();
    }

    void onStep(float values) {
        currentValues = values;
        invalidate();
        if (progressListener != null) {
            progressListener.onProgress(values);
        }
    }

    void onReached() {
        animator = null;
        // onFinish fires only when the arc stops at 100; a move that ends at 60 reports no finish.
        if (currentValues >= MAX_VALUES && progressListener != null) {
            progressListener.onFinish();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stroke is centred on the path, so a full-width inset keeps the stroke and its round
        // caps inside the view.
        float inset = backPaint.getStrokeWidth();
        float size = Math.min(w, h) - 2 * inset;
        // The bounds are a centred square: w 300, h 200 and inset 24 give size 152 and bounds (74,
        // 24, 226, 176).
        bounds.set((w - size) / 2f, (h - size) / 2f, (w + size) / 2f, (h + size) / 2f);
        // Green at the start of the arc through yellow to red at its end.
        SweepGradient gradient = new SweepGradient(w / 2f, h / 2f, new int[]{0xFF43A047, 0xFFFDD835, 0xFFE53935, 0xFF43A047}, new float[]{0f, 0.375f, 0.75f, 1f});
        // A SweepGradient starts at 3 o'clock, so it is turned 135° to match the arc start. Stops
        // 0.375 and 0.75 then fall at 135° and 270°, the arc's middle and end.
        Matrix rotate = new Matrix();
        rotate.setRotate(START_ANGLE, w / 2f, h / 2f);
        gradient.setLocalMatrix(rotate);
        arcPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(bounds, START_ANGLE, SWEEP_ANGLE, false, backPaint);
        // The sweep is in proportion to the value: 50 draws 135° of the 270°.
        canvas.drawArc(bounds, START_ANGLE, SWEEP_ANGLE * currentValues / MAX_VALUES, false, arcPaint);
    }

    public interface ProgressListener {
        void onProgress(float progress);

        void onFinish();
    }

    static class ArcStep extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
        final ColorArcProgressBar bar;
        boolean canceled;

        ArcStep(ColorArcProgressBar bar) {
            this.bar = bar;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // After a cancel, late frames no longer write currentValues.
            if (!canceled) {
                bar.onStep((Float) animation.getAnimatedValue());
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            canceled = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (!canceled) {
                bar.onReached();
            }
        }
    }
}
