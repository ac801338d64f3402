/*
 * Dismiss callback for the action snackbar; it holds the runnable that created it and leaves
 * dismissal to the base Snackbar.Callback.
 */
package com.sydelia.wifix.ui.connect2;

import android.support.design.widget.Snackbar;

class ActionSnackbarCallback extends Snackbar.Callback {

    final ActionSnackbarRunnable parent;

    ActionSnackbarCallback(ActionSnackbarRunnable run) {
        this.parent = run;
    }

    @Override
    public void onDismissed(Snackbar snack, int event) {
        super.onDismissed(snack, event);
    }
}
