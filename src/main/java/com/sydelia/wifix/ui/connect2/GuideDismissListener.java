/*
 * When the floating guide is dismissed, closes and clears it, then forwards a click on the stored
 * view to the listener.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.ui.widget.GuideView;

class GuideDismissListener implements GuideView.OnDismissListener {

    final WifiConnectView owner;
    final View view;

    GuideDismissListener(WifiConnectView view, View v) {

        this.owner = view;
        this.view = v;
    }

    @Override
    public void onDismiss() {

        // Unlike the click handler there is no null check, so floatGuide must still be set when
        // this fires.
        this.owner.floatGuide.dismiss();
        this.owner.floatGuide = null;
        this.owner.listener.onViewClick(this.view);
    }
}
