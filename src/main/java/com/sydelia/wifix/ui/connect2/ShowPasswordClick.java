/*
 * Show-password action of the hotspot action dialog: opens a separate dialog with the hotspot's
 * decrypted stored password and a copy button, then closes the action dialog.
 */
package com.sydelia.wifix.ui.connect2;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sydelia.wifix.R;
import com.sydelia.wifix.data.crypto.AesCipher;
import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.ui.widget.dialog.HotspotActionDialog;
import com.sydelia.wifix.util.NetworkUtil;

class ShowPasswordClick implements View.OnClickListener {
    final WifiConnectView owner;
    final Context context;
    final WifiHotspots hotspot;
    final HotspotActionDialog dialog;

    ShowPasswordClick(WifiConnectView owner, Context context, WifiHotspots hotspot, HotspotActionDialog dialog) {
        this.owner = owner;
        this.context = context;
        this.hotspot = hotspot;
        this.dialog = dialog;
    }

    /**
     * The title puts the SSID into a format resource; the dialog is built on the owner's activity,
     * while its strings and text color come from the captured context.
     */
    @Override
    public void onClick(View view) {
        // 查看密码
        new MaterialDialog.Builder(owner.activity).title(context.getResources().getString(R.string.view_psw_title, hotspot.getSsid()))
                .content(
                        AesCipher.getInstance().decrypt(NetworkUtil.getStoredPassword(hotspot.getSsid())))
                .contentGravity(GravityEnum.CENTER).contentColor(context.getResources().getColor(android.R.color.black))
                .positiveText(owner.resources.getString(R.string.view_psw_copy))
                .onPositive(new CopyPasswordCallback(this)).negativeText(R.string.OK)
                .onNegative(new PasswordDialogCallbackNoop(this)).show();

        // The action dialog closes only after the password dialog is shown, so only the password
        // dialog stays on screen; Copy goes through CopyPasswordCallback, and OK runs the empty
        // callback.
        dialog.dismiss();
    }
}
