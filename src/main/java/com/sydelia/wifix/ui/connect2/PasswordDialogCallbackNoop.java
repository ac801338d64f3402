/*
 * Negative-button callback for the password dialog; its body is empty, so pressing the button runs
 * no code of its own here.
 */
package com.sydelia.wifix.ui.connect2;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class PasswordDialogCallbackNoop implements MaterialDialog.SingleButtonCallback {
    final ShowPasswordClick owner;

    PasswordDialogCallbackNoop(ShowPasswordClick owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

    }
}
