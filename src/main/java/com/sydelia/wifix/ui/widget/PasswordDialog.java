package com.sydelia.wifix.ui.widget;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.sydelia.wifix.R;

/**
 * The password dialog for connecting to a network (request 112) or sharing its password (110).
 * Confirm goes on only with a password the network can take: never an empty one, and outside
 * loose mode only a WPA key (8 to 63 characters, or 64 hex digits); otherwise the dialog stays
 * open and says what is wrong.
 */
public class PasswordDialog extends ActionDialog implements CompoundButton.OnCheckedChangeListener {

    final EditText passwordInput;
    final CheckBox showPasswordBox;
    final TextView errorView;
    boolean looseMode;
    boolean connectMode;
    boolean inputShared;

    public PasswordDialog(Activity activity, int request) {
        super(activity, request);
        passwordInput = (EditText) dialog.findViewById(R.id.widget_dialog_password);
        showPasswordBox = (CheckBox) dialog.findViewById(R.id.widget_dialog_show_password);
        errorView = (TextView) dialog.findViewById(R.id.widget_dialog_error);
        passwordInput.setVisibility(View.VISIBLE);
        showPasswordBox.setVisibility(View.VISIBLE);
        showPasswordBox.setOnCheckedChangeListener(this);
        setInputVisible(false);
        setConnectMode(112 == request);
    }

    public void setLooseMode(boolean looseMode) {
        this.looseMode = looseMode;
    }

    /**
     * Shows the typed characters in plain text (true) or masked (false).
     */
    public void setInputVisible(boolean visible) {
        showPasswordBox.setChecked(visible);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | (visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        passwordInput.setSelection(passwordInput.getText().length());
    }

    /**
     * Whether a password typed to connect is shared too; the dialog tells the user so.
     */
    public void setInputShared(boolean inputShared) {
        this.inputShared = inputShared;
        updateTexts();
    }

    public void setConnectMode(boolean connectMode) {
        this.connectMode = connectMode;
        updateTexts();
    }

    public String getPassword() {
        return passwordInput.getText().toString();
    }

    private void updateTexts() {
        confirmButton.setText(connectMode ? R.string.widget_connect : R.string.widget_share);
        if (!connectMode) {
            messageView.setText(R.string.widget_password_share_message);
        } else {
            messageView.setText(inputShared ? R.string.widget_password_connect_shared_message : R.string.widget_password_connect_message);
        }
    }

    @Override
    boolean accept() {
        String password = getPassword();
        int error = 0;
        if (password.length() == 0) {
            error = R.string.widget_password_empty;
        } else if (!looseMode && !isWpaKey(password)) {
            error = R.string.widget_password_invalid;
        }
        if (error != 0) {
            errorView.setText(error);
            errorView.setVisibility(View.VISIBLE);
            return false;
        }
        errorView.setVisibility(View.GONE);
        return true;
    }

    static boolean isWpaKey(String password) {
        if (password.length() == 64) {
            return password.matches("[0-9a-fA-F]{64}");
        }
        return password.length() >= 8 && password.length() <= 63;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setInputVisible(isChecked);
    }
}
