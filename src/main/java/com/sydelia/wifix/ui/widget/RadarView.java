/*
 * startScan clears the found items and runs one 0–360° ValueAnimator that repeats until it has
 * made maxScanItemCount turns. Its SweepTurn writes each frame's angle and redraws. Every repeat
 * and the natural end call onTurn, which adds a random dot and reports progress; on the last item
 * of the current animator, onTurn clears the animator and reports the finish. onDraw always draws
 * rings, cross and dots, but draws the sweep only while a scan runs.
 */
package com.sydelia.wifix.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A radar: rings and a cross with a sweep turning once a second. Every full turn finds one scan
 * item, drawn as a dot; after the set number of items the sweep stops and the listener hears
 * onRadarFinished().
 */
public class RadarView extends View {

    static final long TURN_DURATION = 1000L;

    final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Random random = new Random();
    /** Found items as pairs of angle (degrees) and distance (fraction of the radius). */
    final List<float[]> items = new ArrayList<>();
    int maxScanItemCount = 1;
    float angle;
    ValueAnimator animator;
    RadarListener radarListener;
    private SweepGradient sweep;
    private int sweepWidth;

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0x80FFFFFF);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        dotPaint.setColor(Color.WHITE);
    }

    public void setMaxScanItemCount(int count) {
        // Zero or negative counts become 1, so a scan is at least one turn and the repeat count is
        // never negative.
        this.maxScanItemCount = Math.max(1, count);
    }

    public void setRadarListener(RadarListener radarListener) {
        this.radarListener = radarListener;
    }

    public void startScan() {
        if (animator != null) {
            // Cancelling marks the old SweepTurn, so its end callback adds no item to the new
            // scan.
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
        items.clear();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(TURN_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        // The repeat count counts runs after the first: 5 items give 4 repeats, that is 5 turns in
        // 5 s.
        animator.setRepeatCount(maxScanItemCount - 1);
        animator.setRepeatMode(ValueAnimator.RESTART);
        SweepTurn turn = new SweepTurn(this);
        animator.addUpdateListener(turn);
        animator.addListener(turn);
        animator.start();
    }

    /**
     * One turn is complete: an item is found and reported; after the last one the scan ends.
     */
    void onTurn(ValueAnimator turned) {
        // The angle is 0–360° and the distance 0.25–0.9 of the radius, so dots stay off the centre
        // and inside the rim.
        items.add(new float[]{random.nextFloat() * 360f, 0.25f + random.nextFloat() * 0.65f});
        invalidate();
        if (radarListener != null) {
            // For example, the 3rd item of 5 reports (3, 0.6).
            radarListener.onRadarProgress(items.size(), items.size() / (float) maxScanItemCount);
        }
        // The identity check keeps a turn from an animator that has already been replaced from
        // ending the current scan.
        if (items.size() >= maxScanItemCount && animator == turned) {
            animator = null;
            if (radarListener != null) {
                radarListener.onRadarFinished();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached view cancels its scan; onRadarFinished is then never called.
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Insetting by the stroke width keeps the outer ring inside the view.
        float radius = Math.min(cx, cy) - linePaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        for (int i = 1; i <= 3; i++) {
            // Rings are drawn at 1/3, 2/3 and the full radius.
            canvas.drawCircle(cx, cy, radius * i / 3f, linePaint);
        }
        canvas.drawLine(cx - radius, cy, cx + radius, cy, linePaint);
        canvas.drawLine(cx, cy - radius, cx, cy + radius, linePaint);
        float dot = radius / 20f;
        for (float[] item : items) {
            double a = Math.toRadians(item[0]);
            // Canvas y grows downward, so angles run clockwise from 3 o'clock.
            canvas.drawCircle(cx + (float) Math.cos(a) * radius * item[1], cy + (float) Math.sin(a) * radius * item[1], dot, dotPaint);
        }
        // With no scan running, the found dots stay on screen without the sweep.
        if (animator == null) {
            return;
        }
        // The gradient's centre is fixed when it is created, so it is rebuilt when the width
        // changes.
        if (sweep == null || sweepWidth != getWidth()) {
            // The gradient is transparent for the first three quarters of the circle and brightens
            // toward its end at 0°.
            sweep = new SweepGradient(cx, cy, new int[]{Color.TRANSPARENT, 0x00FFFFFF, 0xAAFFFFFF}, new float[]{0f, 0.75f, 1f});
            sweepWidth = getWidth();
            sweepPaint.setShader(sweep);
        }
        canvas.save();
        // Turning the canvas turns the gradient, putting its bright edge at the current angle.
        canvas.rotate(angle, cx, cy);
        canvas.drawCircle(cx, cy, radius, sweepPaint);
        canvas.restore();
    }

    public interface RadarListener {
        /** @param foundCount the number of the item just found; progress the share of items found */
        void onRadarProgress(int foundCount, float progress);

        void onRadarFinished();
    }

    static class SweepTurn extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
        final RadarView view;
        boolean canceled;

        SweepTurn(RadarView view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            view.angle = (Float) animation.getAnimatedValue();
            view.invalidate();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            // Each repeat ends one turn; the last turn is reported by onAnimationEnd.
            view.onTurn((ValueAnimator) animation);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            canceled = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // A cancelled scan ends without adding an item.
            if (!canceled) {
                view.onTurn((ValueAnimator) animation);
            }
        }
    }
}
