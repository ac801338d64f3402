/*
 * Delayed task that dismisses the snackbar given at creation; ActionSnackbarRunnable posts it five
 * seconds after showing.
 */
package com.sydelia.wifix.ui.connect2;

import android.support.design.widget.Snackbar;

class SnackbarDismissRunnable implements Runnable {

    final ActionSnackbarRunnable parent;
    final Snackbar snackbar;

    SnackbarDismissRunnable(ActionSnackbarRunnable run, Snackbar snack) {

        this.parent = run;
        this.snackbar = snack;
    }

    @Override
    public void run() {

        // A null snackbar makes it a no-op.
        if (this.snackbar != null) {
            this.snackbar.dismiss();
        }
    }
}
