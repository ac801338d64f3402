package com.sydelia.wifix.ui.widget.rippleLayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.sydelia.wifix.R;

/**
 * A layout that draws one ripple behind its children: three circles that grow from its centre to
 * its edge one after another and fade out. Each startRipple() plays one ripple; the listener hears
 * its start and its end.
 */
public class RippleLayout extends RelativeLayout {

    static final int RIPPLE_COUNT = 3;
    static final long RIPPLE_DURATION = 1200L;

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    ValueAnimator animator;
    float fraction;
    RippleListener rippleListener;

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(getResources().getColor(R.color.color_ripple));
    }

    public void setRippleListener(RippleListener rippleListener) {
        this.rippleListener = rippleListener;
    }

    public void startRipple() {
        stopRipple();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(RIPPLE_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new RippleUpdate(this));
        animator.addListener(new RippleEnd(this));
        if (rippleListener != null) {
            rippleListener.onRippleStart();
        }
        animator.start();
    }

    /**
     * Stops a running ripple at once and clears it; the listener is not told of an end.
     */
    public void stopRipple() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
        fraction = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        // The circles start a third of the ripple apart and each grows over two thirds of it.
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            float f = (fraction - i / (float) (RIPPLE_COUNT * 2)) * 2f;
            if (f <= 0f || f >= 1f) {
                continue;
            }
            paint.setAlpha((int) (160 * (1f - f)));
            canvas.drawCircle(cx, cy, maxRadius * f, paint);
        }
    }

    public interface RippleListener {
        void onRippleStart();

        void onRippleEnd();
    }

    static class RippleUpdate implements ValueAnimator.AnimatorUpdateListener {
        final RippleLayout layout;

        RippleUpdate(RippleLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            layout.fraction = (Float) animation.getAnimatedValue();
            layout.invalidate();
        }
    }

    static class RippleEnd extends AnimatorListenerAdapter {
        final RippleLayout layout;
        boolean canceled;

        RippleEnd(RippleLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            canceled = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (canceled) {
                return;
            }
            layout.animator = null;
            layout.fraction = 0f;
            layout.invalidate();
            if (layout.rippleListener != null) {
                layout.rippleListener.onRippleEnd();
            }
        }
    }
}
