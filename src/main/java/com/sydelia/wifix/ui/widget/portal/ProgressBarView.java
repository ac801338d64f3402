/*
 * Draws a 5px-tall stroked bar in the main color whose width is the given percentage of the view
 * width.
 */
package com.sydelia.wifix.ui.widget.portal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.sydelia.wifix.R;

public class ProgressBarView extends View {
    private static final int[] EMPTY_STATE = new int[0];

    /**
     * Percent of the width to fill. It starts at 1 so a thin bar shows before the first update.
     */
    private int progress = 1;

    private Paint paint;

    public ProgressBarView(Context context) {
        super(context);

        paint = new Paint(Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.color_main));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer math multiplies before dividing. Example: width 1000 and progress 37 give a
        // right edge of 370.
        canvas.drawRect(0, 0, getWidth() * progress / 100, 5, paint);
    }
}
