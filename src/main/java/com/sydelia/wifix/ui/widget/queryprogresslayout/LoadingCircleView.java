/*
 * A pulsing loading indicator made of three rings. A background loop in run() advances each ring's
 * progress in turn, switches visibility flags and requests redraws with postInvalidate. onDraw
 * reads those same fields to compute each ring's radius and alpha. Ring sizes are worked out on
 * the first draw. Rings are drawn only while running is true, and the loop keeps cycling only
 * while it stays true.
 */
package com.sydelia.wifix.ui.widget.queryprogresslayout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sydelia.wifix.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoadingCircleView extends View implements Runnable{
    int outerOneColor;
    int outerTwoColor;
    int outerThreeColor;
    Paint paint;
    float centerX;
    float centerY;
    /**
     * Pause in milliseconds before each ring starts growing.
     */
    private static int PHASE_DELAY = 70;
    ExecutorService executor;
    private float innerRadius = 0.0F;
    private float middleRadius = 0.0F;
    private float outerRingRadius = 0.0F;
    private float maxRadius = 0f;
    boolean running = false;
    /**
     * Cleared after the first draw, so the sizes use the width and height from that draw.
     */
    boolean needsSizing = true;
    boolean ringOneVisible = false;
    boolean ringTwoVisible = false;
    boolean ringThreeVisible = false;
    Context context;

    /**
     * The span is the distance a ring travels outward. The progress fields run from 0 toward 1
     * across that span.
     */
    float ring1Span = 0.0F;
    float ring2Span = 0.0F;
    float ring3Span = 0.0F;
    float ring1Progress = 0.0F;
    float ring2Progress = 0.0F;
    float ring3Progress = 0.0F;

    public LoadingCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
    }

    private void initResources(Context context) {
        this.context = context;
        Resources res = context.getResources();
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.outerOneColor = res.getColor(R.color.color_query_key_progress_view_outter_one_circle);
        this.outerTwoColor = res.getColor(R.color.color_query_key_progress_view_outter_two_circle);
        this.outerThreeColor = res.getColor(R.color.color_query_key_progress_view_outter_three_circle);
        this.executor = Executors.newSingleThreadExecutor();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.needsSizing) {
            float width = this.getWidth();
            float height = this.getHeight();
            this.centerX = (width / 2.0F);
            this.centerY = (height / 2.0F);
            // Half the smaller side minus one pixel. Example: a 400x300 view gives center
            // (200,150), maxRadius 149, outer 111.75, middle 74.5 and inner 37.25.
            this.maxRadius = (width <= height ? centerX - 1.0F : centerY - 1.0F);
            this.outerRingRadius = (this.maxRadius / 8.0F * 6.0F);
            this.middleRadius = (this.maxRadius / 8.0F * 4.0F);
            this.innerRadius = (this.maxRadius / 8.0F * 2.0F);
            this.needsSizing = false;
            // With the example sizes, each of the three spans is 37.25.
            this.ring1Span = (this.middleRadius - this.innerRadius);
            this.ring2Span = (this.outerRingRadius - this.middleRadius);
            this.ring3Span = (this.maxRadius - this.outerRingRadius);
        }


        if (this.running) {
            if (this.ringOneVisible) {
                this.paint.setColor(this.outerOneColor);
                // Ring one grows from inner to middle and fades as it grows. In the example, alpha
                // is 150 at radius 37.25 and 100 at 74.5.
                float radius = this.ring1Span * this.ring1Progress + this.innerRadius;
                int alpha = (int) (200.0F * (1.0F - radius / this.maxRadius));
                this.paint.setAlpha(alpha);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(4.0F);
                canvas.drawCircle(this.centerX, this.centerY, radius, this.paint);
            }

            if (this.ringTwoVisible) {
                this.paint.setColor(this.outerTwoColor);
                float radius = this.ring2Span * this.ring2Progress + this.middleRadius;
                // Ring two starts at 255 scaled by its radius. In the example, alpha is 191 at
                // radius 74.5 and about 69 at its last step (11/12, radius ≈108.6).
                int alpha = (int) ((1.0F - radius / this.maxRadius) * 255.0F);
                this.paint.setAlpha(alpha);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(4.0F);
                canvas.drawCircle(this.centerX, this.centerY, radius, this.paint);
            }

            if (this.ringThreeVisible) {
                this.paint.setColor(this.outerThreeColor);
                float radius = this.outerRingRadius + this.ring3Span * this.ring3Progress;
                // The extra 50 keeps the outermost ring visible. In the example, alpha is 113 at
                // radius 111.75 and 60 at its last step (5/6, radius ≈142.8).
                int alpha = (int) ((1.0F - radius / this.maxRadius) * 255.0F) + 50;
                this.paint.setAlpha(alpha);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(4.0F);
                canvas.drawCircle(this.centerX, this.centerY, radius, this.paint);
            }
        }
    }

    @Override
    public void run() {
        // The loop body is the whole try block, so each pass is one full cycle of all three rings.
        while (running)
            try {
                Thread.sleep(PHASE_DELAY);
                this.ringOneVisible = true;
                // Ring one takes 16 steps up to exactly 1.0, with sleeps shrinking from 33ms to
                // 3ms, about 288ms in all.
                for (int i = 0; i < 16; ++i) {
                    this.ring1Progress = (i / 15.0F);
                    postInvalidate();
                    Thread.sleep((33 - 2 * i));
                }

                Thread.sleep(PHASE_DELAY);
                this.ringTwoVisible = true;
                // Ring two takes 12 steps ending at 11/12, with sleeps from 36ms down to 14ms,
                // 300ms in all.
                for (int i = 0; i < 12; ++i) {
                    this.ring2Progress = (i / 12.0F);
                    postInvalidate();
                    Thread.sleep((36 - 2 * i));
                }

                Thread.sleep(PHASE_DELAY);
                this.ringThreeVisible = true;
                // Ring three takes 6 steps ending at 5/6, with sleeps from 19ms down to 9ms, 84ms
                // in all.
                for (int i = 0; i < 6; ++i) {
                    this.ring3Progress = (i / 6.0F);
                    postInvalidate();
                    Thread.sleep((19 - 2 * i));
                }

                // The rings hold for 500ms and then are cleared together, so one cycle lasts about
                // 1382ms including the three phase delays.
                Thread.sleep(500L);
                this.ringOneVisible = false;
                this.ringTwoVisible = false;
                this.ringThreeVisible = false;
                postInvalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
}
