/*
 * Positive-button handler for the permission rationale dialog; it passes the dialog and button
 * index unchanged to the listener supplied to showPermissionDialog.
 */
package com.sydelia.wifix.ui.connect2;

import android.content.DialogInterface;
import android.support.annotation.NonNull;

class PermissionDialogListener implements DialogInterface.OnClickListener {

    final EntryToolbarController owner;
    final DialogInterface.OnClickListener listener;

    PermissionDialogListener(EntryToolbarController controller, DialogInterface.OnClickListener listener) {

        this.owner = controller;
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull DialogInterface dialog, int which) {
        // That listener must be non-null.
        this.listener.onClick(dialog, which);
    }
}
