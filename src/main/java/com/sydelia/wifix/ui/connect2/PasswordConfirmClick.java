/*
 * Confirm button of the password dialog: logs tracking events by request code, stores the typed
 * password as the hotspot's only password, then after 500 ms asks the listener to act on the
 * hotspot.
 */
package com.sydelia.wifix.ui.connect2;

import android.content.DialogInterface;
import android.os.Handler;

import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.ui.widget.PasswordDialog;
import com.sydelia.wifix.util.AppLog;

import java.util.ArrayList;
import java.util.List;

class PasswordConfirmClick implements DialogInterface.OnClickListener {
    final WifiConnectView owner;
    final PasswordDialog dialog;
    final WifiHotspots hotspot;

    PasswordConfirmClick(WifiConnectView owner, PasswordDialog dialog, WifiHotspots hotspot) {
        this.owner = owner;
        this.dialog = dialog;
        this.hotspot = hotspot;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

        String password = dialog.getPassword(); // 获取对话框输入的密码

        // Code 19 and ResultPage.MODE_SHARE are checked separately, so each matching branch logs;
        // other codes log nothing.
        if (19 == owner.dialogRequest) {
            StatsTracker.getInstance().trackConnectDialogConfirm();
            StatsTracker.getInstance().trackEvent("LJ_CLICK_CONNECT_DIALOG_CONNECT");
        }

        if (ResultPage.MODE_SHARE == owner.dialogRequest) {
            StatsTracker.getInstance().trackEventWithParams("LJ_CLICK_SHARE_DIALOG_SHARE", null);
        }

        // A new one-element list replaces whatever passwords the hotspot held, and an empty entry
        // is stored as it is.
        List<String> passwords = new ArrayList<>();
        passwords.add(password);
        AppLog.info("password entered");

        hotspot.setPasswords(passwords); // 密码设置

        // The action is delayed through a Handler on the calling thread, so the listener runs
        // later with the password already set.
        new Handler().postDelayed(new PasswordConfirmDelayTask(this), 500L);

    }
}
