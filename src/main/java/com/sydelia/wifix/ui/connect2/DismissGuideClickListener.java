/*
 * Closes the floating guide and then forwards a click on the stored target view to the listener.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

class DismissGuideClickListener implements View.OnClickListener {

    final WifiConnectView owner;
    final View view;

    DismissGuideClickListener(WifiConnectView view, View v) {

        this.owner = view;
        this.view = v;
    }

    @Override
    public void onClick(View view) {

        // Clearing floatGuide makes later clicks do nothing, so the forward happens once.
        if (this.owner.floatGuide != null) {
            this.owner.floatGuide.dismiss();
            this.owner.floatGuide = null;
            this.owner.listener.onViewClick(this.view);
        }
    }
}
