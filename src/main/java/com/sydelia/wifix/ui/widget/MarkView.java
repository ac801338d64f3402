package com.sydelia.wifix.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dial around the scan page's centre icon: a thin circle with sixty tick marks, every fifth
 * one longer. The screen shows or hides it and fades it in and out.
 */
public class MarkView extends View {

    static final int TICKS = 60;

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xCCFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 1.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - paint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        float tick = radius / 12f;
        canvas.drawCircle(cx, cy, radius - 2 * tick, paint);
        for (int i = 0; i < TICKS; i++) {
            float inner = i % 5 == 0 ? radius - tick * 1.8f : radius - tick;
            canvas.save();
            canvas.rotate(i * 360f / TICKS, cx, cy);
            canvas.drawLine(cx, cy - radius, cx, cy - inner, paint);
            canvas.restore();
        }
    }
}
