/*
 * Action-button handler of the indefinite snackbar; it reaches the view through the creating
 * runnable and notifies its listener.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

class SnackbarActionListener implements View.OnClickListener {

    final ActionSnackbarRunnable parent;

    SnackbarActionListener(ActionSnackbarRunnable run) {
        this.parent = run;
    }

    @Override
    public void onClick(View view) {
        this.parent.owner.listener.onSnackbarAction();
    }
}
