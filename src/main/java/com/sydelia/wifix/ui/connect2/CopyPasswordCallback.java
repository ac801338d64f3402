/*
 * Positive-button action of the password dialog built by ShowPasswordClick: it puts the hotspot's
 * stored password on the clipboard and confirms with a short toast.
 */
package com.sydelia.wifix.ui.connect2;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sydelia.wifix.R;
import com.sydelia.wifix.data.crypto.AesCipher;
import com.sydelia.wifix.util.NetworkUtil;

class CopyPasswordCallback implements MaterialDialog.SingleButtonCallback {
    final ShowPasswordClick owner;

    CopyPasswordCallback(ShowPasswordClick owner) {
        this.owner = owner;
    }

    /**
     * The password is looked up by SSID and decrypted again rather than taken from the dialog
     * text, and it is trimmed of surrounding whitespace before copying.
     */
    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        //Copy
        ((ClipboardManager) owner.context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(
                AesCipher.getInstance().decrypt(NetworkUtil.getStoredPassword(owner.hotspot.getSsid())).trim());
        Toast.makeText(owner.context, owner.context.getResources().getString(R.string.view_psw_copied), Toast.LENGTH_SHORT).show();
    }
}
