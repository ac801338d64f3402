/*
 * Builds a title-less Dialog from a layout, looks up its views and registers itself as the click
 * handler of both buttons. Callers fill in the icon and name, store listeners, then call
 * showDialog. Subclasses reach the dialog, views and buttons through package-private fields. A
 * click goes through onClick, which asks the accept() hook before a confirm, dismisses, and
 * reports BUTTON_POSITIVE or BUTTON_NEGATIVE to whichever listener is set.
 */
package com.sydelia.wifix.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydelia.wifix.R;

/**
 * A confirm dialog with an icon, a network name, a message and Cancel / confirm buttons. Type 113
 * asks to open the mobile network settings; any other type asks to connect to an open network.
 * A button click dismisses the dialog and is passed on to its listener.
 */
public class ActionDialog implements View.OnClickListener {

    final Activity activity;
    final int type;
    final Dialog dialog;
    final ImageView iconView;
    final TextView ssidView;
    final TextView messageView;
    final Button cancelButton;
    final Button confirmButton;
    /**
     * Both listeners may stay null; a click then only dismisses the dialog.
     */
    DialogInterface.OnClickListener confirmListener;
    DialogInterface.OnClickListener cancelListener;

    public ActionDialog(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_widget_action_dialog);
        iconView = (ImageView) dialog.findViewById(R.id.widget_dialog_icon);
        ssidView = (TextView) dialog.findViewById(R.id.widget_dialog_ssid);
        messageView = (TextView) dialog.findViewById(R.id.widget_dialog_message);
        cancelButton = (Button) dialog.findViewById(R.id.widget_dialog_cancel);
        confirmButton = (Button) dialog.findViewById(R.id.widget_dialog_confirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // The wording is set once here, so a subclass that sets other texts after super() replaces
        // it.
        if (113 == type) {
            messageView.setText(R.string.widget_cellular_message);
            confirmButton.setText(R.string.text_entry_snack_action);
        } else {
            messageView.setText(R.string.widget_open_network_message);
            confirmButton.setText(R.string.widget_connect);
        }
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setSsid(String ssid) {
        ssidView.setText(ssid);
        // A null or empty name hides the view, so no blank line is left in the layout.
        ssidView.setVisibility(ssid == null || ssid.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setOnConfirmListener(DialogInterface.OnClickListener listener) {
        this.confirmListener = listener;
    }

    public void setOnCancelClickListener(DialogInterface.OnClickListener listener) {
        this.cancelListener = listener;
    }

    public void setCanceledOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void showDialog() {
        // A dialog shown for a finishing activity can fail to attach its window, so it is skipped.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        // Dismissing only when showing makes a second call do nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Whether the confirm click may go on; a subclass refuses input it finds wrong.
     */
    boolean accept() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            // A refusal returns before dismissing, so the dialog stays open and no listener runs.
            if (!accept()) {
                return;
            }
            dismissDialog();
            if (confirmListener != null) {
                confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        } else {
            dismissDialog();
            if (cancelListener != null) {
                cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        }
    }
}
