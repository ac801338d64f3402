/*
 * Opens WifiXEntryActivity from the feedback screen when the bound view is clicked, without
 * finishing the feedback screen.
 */
package com.sydelia.wifix.ui.activity;

import android.content.Intent;
import android.view.View;

class WifiXFeedbackEntryClickListener implements View.OnClickListener {
    final WifiXFeedbackActivity activity;

    WifiXFeedbackEntryClickListener(WifiXFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, WifiXEntryActivity.class));
    }
}
