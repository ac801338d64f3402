package com.sydelia.wifix.ui.connect;

import android.app.Activity;

/**
 * Base of the main screen's presenters: holds the host activity for the package's helpers.
 */
public abstract class ActivityHolder {
    protected Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
