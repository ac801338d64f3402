/*
 * Shows a short snackbar with the given message on the view's content layout, with no action
 * button.
 */
package com.sydelia.wifix.ui.connect2;

import android.support.design.widget.Snackbar;

class SnackbarShowRunnable implements Runnable {

    final WifiConnectView owner;
    final String message;

    SnackbarShowRunnable(WifiConnectView view, String msg) {

        this.owner = view;
        this.message = msg;
    }

    @Override
    public void run() {

        // LENGTH_SHORT lets the snackbar hide itself, so, unlike the action snackbar, no delayed
        // dismiss is scheduled.
        Snackbar snack = Snackbar.make(owner.contentLayout, this.message, Snackbar.LENGTH_SHORT);
        snack.setCallback(new SnackbarShowCallback(this));
        if (snack != null) {
            snack.show();
        }
    }
}
