/*
 * Keeps a single overlay window, held in static fields, that shows how many free Wi-Fi networks
 * there are. show() checks the user setting and, on API 23 and up, the overlay permission. It then
 * builds the view on first use, sets the count text, measures the view, and either adds it to the
 * window manager or updates its layout. The showing flag decides between adding and updating, so
 * every change must go through these methods to keep the flag in step with the window manager.
 * hide() removes the window but keeps the view, while dismiss() also drops the view so the next
 * show() builds it again.
 */
package com.sydelia.wifix.ui.widget.floatview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydelia.wifix.R;
import com.sydelia.wifix.ui.activity.WifiXSettingActivity;
import com.sydelia.wifix.util.PrefUtil;

/**
 * Owns the one floating "N free Wi-Fi" window, laid over other apps. show() puts it up where the
 * user last dragged it, if the setting allows and the app may draw over other apps; hide() takes
 * it off the screen and keeps it for the next show(); dismiss() takes it off and drops it.
 */
public class FloatViewManager {

    /**
     * Null until the first show() that passes both checks, and null again after dismiss();
     * create() sets countText at the same time.
     */
    static FloatWindowView floatView;
    static TextView countText;
    static boolean showing;

    /**
     * The window shows unless the user has turned it off in the settings.
     */
    static boolean isEnabled(Context context) {
        // The window is off only when the "user_set_show_free" flag reads true and the float
        // setting reads false.
        return !PrefUtil.getBoolean(context, "user_set_show_free") || PrefUtil.getBoolean(context, WifiXSettingActivity.floatEnableKey);
    }

    public static void show(Context context, int freeCount) {
        // The application context keeps the long-lived static view from holding on to an activity.
        Context app = context.getApplicationContext();
        if (!isEnabled(app)) {
            return;
        }
        // From API 23 on, the window is not added without the draw-over-apps permission.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(app)) {
            return;
        }
        if (floatView == null) {
            floatView = create(app);
        }
        countText.setText(app.getString(R.string.widget_float_free_wifi, freeCount));
        // Measured with unspecified specs to get its natural width, which changes with the count
        // text, before the window is placed.
        floatView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        FloatWindowView.viewWidth = floatView.getMeasuredWidth();
        // Adding an already added view to the window manager throws, so a repeat show() only
        // updates the layout.
        if (!showing) {
            floatView.windowManager.addView(floatView, floatView.layoutParams);
            showing = true;
        } else {
            floatView.windowManager.updateViewLayout(floatView, floatView.layoutParams);
        }
    }

    public static void hide(Context context) {
        // The flag guard keeps a hidden or never-built view from being removed.
        if (showing) {
            floatView.windowManager.removeView(floatView);
            showing = false;
        }
    }

    public static void dismiss(Context context) {
        hide(context);
        floatView = null;
        countText = null;
    }

    public static boolean isShowing() {
        return showing;
    }

    private static FloatWindowView create(Context app) {
        FloatWindowView view = new FloatWindowView(app);
        // This is 6 dp in pixels; at density 2, pad is 12, so the padding is 12, 12, 24, 12.
        int pad = (int) (app.getResources().getDisplayMetrics().density * 6);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(pad, pad, 2 * pad, pad);
        view.setBackgroundColor(app.getResources().getColor(R.color.color_main));
        view.icon = new ImageView(app);
        view.icon.setImageResource(R.drawable.icon_float_btn_default);
        view.addView(view.icon);
        countText = new TextView(app);
        countText.setTextColor(0xFFFFFFFF);
        countText.setPadding(pad, 0, 0, 0);
        view.addView(countText);
        view.setOnClickListener(new FloatClickListener(app));

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // API 26 and up need TYPE_APPLICATION_OVERLAY; older versions use TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // Not focusable and not touch-modal, so keys and touches outside the window reach the app
        // underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Starts at the last saved position; with none saved, it sits at the left edge a third of
        // the way down, e.g. y = 640 on a 1920-pixel-high display.
        params.x = PrefUtil.getInt(app, FloatWindowView.floatXKey, 0);
        params.y = PrefUtil.getInt(app, FloatWindowView.floatYKey, app.getResources().getDisplayMetrics().heightPixels / 3);
        view.layoutParams = params;
        return view;
    }
}
