/*
 * init() must run before setLoading, because it sets the layout and finds the spinner that
 * setLoading starts and stops. setLoading(true) shows and spins only if the dialog is not showing
 * and the activity is not finishing. false stops the spinner, then dismisses, so repeated calls
 * change nothing.
 */
package com.sydelia.wifix.ui.widget;

import android.app.Activity;
import android.app.Dialog;

import com.sydelia.wifix.R;

/**
 * A small window with a spinner and "Loading…", shown while the screen waits for something.
 */
public class LoadingDialog extends Dialog {

    final Activity activity;
    SmallProgressView progressView;

    public LoadingDialog(Activity activity, int themeRes) {
        super(activity, themeRes);
        this.activity = activity;
    }

    public void init() {
        setContentView(R.layout.layout_widget_loading);
        progressView = (SmallProgressView) findViewById(R.id.widget_loading_progress);
        setCanceledOnTouchOutside(false);
    }

    public void setLoading(boolean loading) {
        if (loading) {
            if (!isShowing() && !activity.isFinishing()) {
                show();
                progressView.start();
            }
        } else if (isShowing()) {
            progressView.stop();
            dismiss();
        }
    }
}
