package com.sydelia.wifix.ui.widget.airballoon;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.sydelia.wifix.R;

/**
 * A balloon that floats: startFloat() bobs it up and down, startAnimation() sways it from side to
 * side, stopFloat() stops both and puts it back. Without children it draws the balloon itself (a
 * round body on a string).
 */
public class AirBalloonLayout extends FrameLayout {

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    ObjectAnimator floatAnimator;
    ObjectAnimator swayAnimator;

    public AirBalloonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(getResources().getColor(R.color.color_balloon));
        paint.setStrokeWidth(2f);
    }

    public void startFloat() {
        if (floatAnimator != null && floatAnimator.isRunning()) {
            return;
        }
        float lift = getResources().getDisplayMetrics().density * 8f;
        floatAnimator = loop(ObjectAnimator.ofFloat(this, "translationY", 0f, -lift), 1500L);
    }

    /**
     * Sways the balloon a few degrees to each side while it floats.
     */
    public void startAnimation() {
        if (swayAnimator != null && swayAnimator.isRunning()) {
            return;
        }
        swayAnimator = loop(ObjectAnimator.ofFloat(this, "rotation", -6f, 6f), 2000L);
    }

    public void stopFloat() {
        if (floatAnimator != null) {
            floatAnimator.cancel();
            floatAnimator = null;
        }
        if (swayAnimator != null) {
            swayAnimator.cancel();
            swayAnimator = null;
        }
        setTranslationY(0f);
        setRotation(0f);
    }

    private ObjectAnimator loop(ObjectAnimator animator, long duration) {
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Balloons with different ids start at different moments, so they do not move in step.
        animator.setStartDelay((getId() & 7) * 120L);
        animator.start();
        return animator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() > 0) {
            return;
        }
        float w = getWidth();
        float h = getHeight();
        float r = Math.min(w / 2f, h / 3f);
        canvas.drawCircle(w / 2f, r, r, paint);
        canvas.drawLine(w / 2f, 2 * r, w / 2f, h, paint);
    }
}
