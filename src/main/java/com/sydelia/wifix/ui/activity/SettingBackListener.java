/*
 * Leaving settings finishes the screen and opens the entry activity.
 */
package com.sydelia.wifix.ui.activity;

import android.content.Intent;
import android.view.View;

class SettingBackListener implements View.OnClickListener {
    final WifiXSettingActivity activity;

    SettingBackListener(WifiXSettingActivity wifiXSettingActivity) {
        this.activity = wifiXSettingActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        Intent intent = new Intent(activity.getApplicationContext(), WifiXEntryActivity.class);
        // NEW_TASK is needed because the intent is started from the application context rather
        // than an activity; EXCLUDE_FROM_RECENTS keeps the resulting task out of the recents list.
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.getApplicationContext().startActivity(intent);
    }
}
