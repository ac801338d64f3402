package com.sydelia.wifix.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.sydelia.wifix.R;
import com.sydelia.wifix.service.WiFiScreenService;
import com.sydelia.wifix.ui.widget.rippleLayout.RippleLayout;
import com.sydelia.wifix.util.WifiHelper;

/**
 * Hotspot (AP) sharing: a name, an optional password, start and stop; while the hotspot runs, a
 * ripple and the count of connected devices.
 */
public class WifiXAPActivity extends WifiXBaseActivity {

    /** The password switch's state: true when the hotspot needs a password. */
    static boolean needPassword;
    /** The last disabling (10) or enabling (12) AP state. */
    static int apState;

    boolean isPending;
    RippleLayout apOpeningRipple;
    TextView connDevicesText;
    Button operationButton;
    Button endOperationButton;
    EditText ssidInput;
    EditText pwdInput;
    CompoundButton needPwdSwitch;
    View setupView;
    View runningView;
    BroadcastReceiver stateReceiver = new WifiXAPStateReceiver(this);
    BroadcastReceiver countReceiver = new WifiXAPDeviceCountReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wifix_activity_ap);

        Toolbar toolbar = (Toolbar) findViewById(R.id.wifix_tool_bar);
        toolbar.setNavigationIcon(R.drawable.selector_toolbar_back_menu);
        toolbar.setTitle(R.string.text_ap_title);
        toolbar.setNavigationOnClickListener(new WifiXAPCloseClickListener(this));

        setupView = findViewById(R.id.ap_setup_view);
        runningView = findViewById(R.id.ap_running_view);
        ssidInput = (EditText) findViewById(R.id.ap_ssid_input);
        pwdInput = (EditText) findViewById(R.id.ap_pwd_input);
        needPwdSwitch = (CompoundButton) findViewById(R.id.ap_pwd_switch);
        operationButton = (Button) findViewById(R.id.ap_start_button);
        endOperationButton = (Button) findViewById(R.id.ap_stop_button);
        apOpeningRipple = (RippleLayout) findViewById(R.id.ap_ripple);
        connDevicesText = (TextView) findViewById(R.id.ap_conn_devices);

        needPassword = needPwdSwitch.isChecked();
        needPwdSwitch.setOnCheckedChangeListener(new WifiXAPHotspotSwitchListener(this));
        pwdInput.addTextChangedListener(new PasswordWatcher(this));
        operationButton.setOnClickListener(new WifiXAPStartClickListener(this));
        endOperationButton.setOnClickListener(new WifiXAPStopClickListener(this));
        apOpeningRipple.setRippleListener(new WifiXAPRippleListener(this));

        // The AP state broadcast is sticky: the current state arrives at once.
        registerReceiver(stateReceiver, new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED"));
        registerReceiver(countReceiver, new IntentFilter(WiFiScreenService.AP_CONNECTED_ACTION_NAME));
    }

    @Override
    protected void onDestroy() {
        // Ends the ripple and pulse loops, which run while isPending holds.
        isPending = false;
        unregisterReceiver(stateReceiver);
        unregisterReceiver(countReceiver);
        super.onDestroy();
    }

    /**
     * Turns the hotspot on or off with the given name and key; type 3 is WPA2-PSK, 1 is open.
     * Wi-Fi is turned off first when the hotspot is turned on.
     */
    boolean setApEnabled(String ssid, String password, int securityType, boolean enable) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = ssid;
        if (securityType == 3) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            config.preSharedKey = password;
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        if (enable) {
            ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        }
        return WifiHelper.getInstance().setWifiApEnabled(config, enable);
    }

    /**
     * Back to the form after the hotspot is off.
     */
    void resetLayout() {
        runningView.setVisibility(View.GONE);
        setupView.setVisibility(View.VISIBLE);
    }

    /**
     * The running view; the ripple and pulse loops start once, not on each repeated ENABLED state.
     */
    void showApOpening() {
        if (runningView.getVisibility() == View.VISIBLE) {
            return;
        }
        setupView.setVisibility(View.GONE);
        runningView.setVisibility(View.VISIBLE);
        new APProgressTask(this).run();
        new ScaleAnimTask(this).run();
    }
}
