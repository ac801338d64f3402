package com.sydelia.wifix.ui.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.sydelia.wifix.R;

/**
 * The actions for a saved network, in the middle of the screen: those of the sheet plus forget
 * (delete) and, when a listener is given, show password.
 */
public class HotspotActionDialog extends HotspotActionSheet {

    public HotspotActionDialog(Context context) {
        super(context);
    }

    @Override
    void place() {
        getWindow().setGravity(Gravity.CENTER);
    }

    public void setDeleteListener(View.OnClickListener listener) {
        bind(R.id.widget_hotspot_delete, listener);
    }

    public void setShowPasswordListener(View.OnClickListener listener) {
        bind(R.id.widget_hotspot_show_password, listener);
    }
}
