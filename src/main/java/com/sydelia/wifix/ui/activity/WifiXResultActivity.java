/*
 * Hosts a ResultPage for one hotspot: start packs the hotspot and a mode into the intent, onCreate
 * unpacks them and starts the page, and onRestart and onDestroy forward to it. The hotspot travels
 * as an extra read back with getSerializableExtra, so WifiHotspots must stay serializable. refresh
 * lets the page announce newly cached ads by broadcast.
 */
package com.sydelia.wifix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sydelia.wifix.R;
import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.ui.connect2.ResultPage;

/**
 * The connect / share / safety-check result screen; its page is driven through ResultHandler.
 */
public class WifiXResultActivity extends WifiXBaseActivity implements ResultPage.Callback {
    public static final String EXTRA_HOTSPOT = "hotspot";
    public static final String EXTRA_MODE = "mode";
    /**
     * Also the mode used when the intent has no mode extra.
     */
    public static final int MODE_CHECK = ResultPage.MODE_CHECK;

    public ResultPage resultController;

    /**
     * @param mode 19 connect with the typed password, 21 share it, 26 connect, MODE_CHECK check the
     *             connected network
     */
    public static void start(Activity from, WifiHotspots hotspot, int mode) {
        Intent intent = new Intent(from, WifiXResultActivity.class);
        intent.putExtra(EXTRA_HOTSPOT, hotspot);
        intent.putExtra(EXTRA_MODE, mode);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wifix_activity_result);
        WifiHotspots hotspot = (WifiHotspots) getIntent().getSerializableExtra(EXTRA_HOTSPOT);
        // A missing hotspot ends the screen at once and leaves resultController null, which is why
        // onRestart and onDestroy check it.
        if (hotspot == null) {
            finish();
            return;
        }
        resultController = new ResultPage(this, this);
        resultController.start(new ResultHandler(this), hotspot, getIntent().getIntExtra(EXTRA_MODE, MODE_CHECK));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (resultController != null) {
            resultController.onRestart();
        }
    }

    @Override
    protected void onDestroy() {
        if (resultController != null) {
            resultController.release();
        }
        super.onDestroy();
    }

    /** New result ads are in AdCache: the entry list rebuilds with them. */
    @Override
    public void refresh() {
        // Same action ListAdLoadListener broadcasts after caching list ads, so both reach the same
        // receivers.
        sendBroadcast(new Intent("com.native.listview.loaded"));
    }
}
