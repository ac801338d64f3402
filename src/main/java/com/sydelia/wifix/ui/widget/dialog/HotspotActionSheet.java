package com.sydelia.wifix.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.sydelia.wifix.R;
import com.sydelia.wifix.data.entity.WifiHotspots;

/**
 * The actions for a network that is not saved, at the bottom of the screen: connect, share its
 * password (option 110) or connect with a typed password (option 112).
 */
public class HotspotActionSheet extends Dialog {

    final TextView ssidView;

    public HotspotActionSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_widget_hotspot_actions);
        ssidView = (TextView) findViewById(R.id.widget_hotspot_ssid);
        place();
    }

    void place() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setHotspot(WifiHotspots hotspot) {
        ssidView.setText(hotspot.getSsid());
    }

    public void setConnectListener(View.OnClickListener listener) {
        bind(R.id.widget_hotspot_connect, listener);
    }

    public void setOption110Listener(View.OnClickListener listener) {
        bind(R.id.widget_hotspot_option110, listener);
    }

    public void setOption112Listener(View.OnClickListener listener) {
        bind(R.id.widget_hotspot_option112, listener);
    }

    /**
     * An action's button shows once it has a listener.
     */
    void bind(int buttonId, View.OnClickListener listener) {
        View button = findViewById(buttonId);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }
}
