package com.sydelia.wifix.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.CompoundButton;

import com.sydelia.wifix.R;
import com.sydelia.wifix.util.PrefUtil;

/**
 * Settings: one switch for the floating free Wi-Fi window; back returns to the entry screen.
 */
public class WifiXSettingActivity extends WifiXBaseActivity {

    public static String floatEnableKey = "float_enable";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wifix_activity_setting);

        Toolbar toolbar = (Toolbar) findViewById(R.id.wifix_tool_bar);
        toolbar.setNavigationIcon(R.drawable.selector_toolbar_back_menu);
        toolbar.setTitle(R.string.toolbar_title_setting);
        toolbar.setNavigationOnClickListener(new SettingBackListener(this));

        // On until the user turns it off, as FloatViewManager reads it; set before the listener is
        // attached, so showing the saved state records no user change.
        CompoundButton floatSwitch = (CompoundButton) findViewById(R.id.setting_float_switch);
        floatSwitch.setChecked(!PrefUtil.getBoolean(this, "user_set_show_free") || PrefUtil.getBoolean(this, floatEnableKey));
        floatSwitch.setOnCheckedChangeListener(new SettingCheckListener(this));
    }
}
