/*
 * Forwards the click to the view's listener, then dismisses the shared static popup window if one
 * exists.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

class FloatButtonClickListener implements View.OnClickListener {

    final WifiConnectView owner;

    FloatButtonClickListener(WifiConnectView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {

        this.owner.listener.onViewClick(v);
        if (WifiConnectView.popupWindow != null) {
            WifiConnectView.popupWindow.dismiss();
        }
    }
}
