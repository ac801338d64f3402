/*
 * Builds an indefinite snackbar with an action button on the view's content layout, shows it, then
 * schedules a separate dismissal five seconds later.
 */
package com.sydelia.wifix.ui.connect2;

import android.os.Handler;
import android.support.design.widget.Snackbar;

import com.sydelia.wifix.R;

class ActionSnackbarRunnable implements Runnable {

    final WifiConnectView owner;
    final String message;

    ActionSnackbarRunnable(WifiConnectView view, String msg) {

        this.owner = view;
        this.message = msg;
    }

    @Override
    public void run() {

        Snackbar snack = Snackbar.make(owner.contentLayout, this.message, Snackbar.LENGTH_INDEFINITE);
        snack.setCallback(new ActionSnackbarCallback(this));
        snack.setAction(
                owner.resources.getString(R.string.text_entry_snack_action),
                new SnackbarActionListener(this));

        if (snack != null) {
            snack.show();
        }

        // Handler() binds to the calling thread's looper, so run must execute on a looper thread;
        // after 5000 ms the bar is dismissed.
        new Handler().postDelayed(new SnackbarDismissRunnable(this, snack), 5000);
    }
}
