/*
 * Abstract base that keeps the activity passed at construction for its subclasses.
 */
package com.sydelia.wifix.ui.connect2;

import android.app.Activity;

public abstract class ScreenBase {

    protected Activity activity;

    public ScreenBase(Activity activity) {
        this.activity = activity;
    }


}
