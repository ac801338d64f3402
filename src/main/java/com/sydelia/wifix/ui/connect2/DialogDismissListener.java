/*
 * Dialog button listener that only records a dialog-dismiss event with the stats tracker. It
 * ignores both the dialog and the button index.
 */
package com.sydelia.wifix.ui.connect2;

import android.content.DialogInterface;

import com.sydelia.wifix.analytics.StatsTracker;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final EntryToolbarController owner;

    DialogDismissListener(EntryToolbarController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StatsTracker.getInstance().trackDialogDismiss();
    }
}
