/*
 * Dialog button handler that delegates each click, with the same dialog and which index, to the
 * listener given at construction.
 */
package com.sydelia.wifix.ui.connect2;

import android.content.DialogInterface;
import android.support.annotation.NonNull;

class ForwardingClickListener implements DialogInterface.OnClickListener {

    final WifiConnectView owner;
    final DialogInterface.OnClickListener listener;

    ForwardingClickListener(WifiConnectView view, DialogInterface.OnClickListener listener) {

        this.owner = view;
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull DialogInterface dialog, int which) {
        // The wrapped listener must be non-null when the button is pressed.
        this.listener.onClick(dialog, which);
    }
}
