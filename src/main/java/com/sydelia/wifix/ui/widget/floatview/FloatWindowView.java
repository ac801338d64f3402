/*
 * A floating view that lives in its own WindowManager window. Dragging moves the window by the raw
 * pointer delta and saves the position to preferences on every move. Releasing snaps the window to
 * the left or right screen edge. A release close to the press point is sent to the stored click
 * listener as a click on icon. layoutParams must be set before touch events arrive, because every
 * move dereferences it. The click listener must also be set before a tap arrives, because it is
 * called without a null check.
 */
package com.sydelia.wifix.ui.widget.floatview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sydelia.wifix.util.PrefUtil;

public class FloatWindowView extends LinearLayout {
    public static String floatXKey = "FLOAT_X";
    public static String floatYKey = "FLOAT_Y";
    /**
     * A static width shared by all instances. It gives the x position used when snapping to the
     * right edge.
     */
    public static int viewWidth;

    protected FloatWindowView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Screen width is read once here and used for all edge-snapping decisions.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    WindowManager windowManager;

    WindowManager.LayoutParams layoutParams;

    private int screenWidth;

    private int downRawX, downRawY;
    private int upRawX, upRawY;
    /**
     * Holds the pointer position from the previous event, so each MOVE adds only the distance
     * covered since then.
     */
    private int lastRawX, lastRawY;

    private View.OnClickListener clickListener;

    ImageView icon;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int rawX, rawY;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) e.getRawX();
                downRawY = (int) e.getRawY();
                lastRawX = downRawX;
                lastRawY = downRawY;
                break;

            case MotionEvent.ACTION_MOVE:
                rawX = (int) e.getRawX();
                rawY = (int) e.getRawY();
                // Example: lastRawX 300 and rawX 320 move the window 20px right.
                layoutParams.x += rawX - lastRawX;
                layoutParams.y += rawY - lastRawY;

                PrefUtil.putInt(getContext(), floatXKey, layoutParams.x);
                PrefUtil.putInt(getContext(), floatYKey, layoutParams.y);
                lastRawX = rawX;
                lastRawY = rawY;

                windowManager.updateViewLayout(this, layoutParams);
                break;

            case MotionEvent.ACTION_UP:
                // Snap to the left or right screen edge
                if (Math.abs(lastRawX - downRawX) <= screenWidth / 2) {
                    if (downRawX < screenWidth / 2) {
                        layoutParams.x = 0;
                    } else {
                        layoutParams.x = screenWidth - viewWidth;
                    }
                } else {
                    if (downRawX < screenWidth / 2) {
                        layoutParams.x = screenWidth - viewWidth;
                    } else {
                        layoutParams.x = 0;
                    }
                }
                windowManager.updateViewLayout(this, layoutParams);

                upRawX = (int) e.getRawX();
                upRawY = (int) e.getRawY();
                // A gesture counts as a tap when it moves less than a third of the measured size
                // on each axis. Example: a 120px-wide view allows under 40px horizontally.
                if (Math.abs(downRawX - upRawX) < getMeasuredWidth() / 3 && Math.abs(downRawY - upRawY) < getMeasuredHeight() / 3)
                    clickListener.onClick(icon);
                break;
        }
        // Returning true consumes every event, so this view receives the whole gesture.
        return true;
    }

    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
