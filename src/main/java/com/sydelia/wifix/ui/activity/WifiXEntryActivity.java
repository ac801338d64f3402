/*
 * A thin lifecycle shell around MainPresenter. onCreate builds the presenter, gives it a handler
 * and any saved state, and registers a data listener. Every later lifecycle, intent, permission
 * and save callback is passed on to the presenter after the framework's super call, except
 * onDestroy, which tears down the presenter and the listener before calling super.
 */
package com.sydelia.wifix.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.sydelia.wifix.R;
import com.sydelia.wifix.data.DataCallbacks;
import com.sydelia.wifix.ui.connect.MainPresenter;

/**
 * The main screen: the toolbar with the drawer and the Wi-Fi switch over the scan, Wi-Fi list and
 * toolbox pages. Everything is run by the MainPresenter; this screen forwards to it.
 */
public class WifiXEntryActivity extends WifiXBaseActivity {
    MainPresenter entryController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wifix_activity_entry);
        entryController = new MainPresenter(this);
        // init runs before onRestoreState, so the presenter is wired to its handler before it sees
        // any saved state.
        entryController.init(new WifiXEntryHandler(this));
        // savedInstanceState is null on a fresh launch and is passed on unchanged.
        entryController.onRestoreState(savedInstanceState);
        // Registered through a static setter, so onDestroy sets it back to null to drop this
        // activity's listener.
        DataCallbacks.setDataListener(new WifiXEntryCallback(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        entryController.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        entryController.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        entryController.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        entryController.onStop();
    }

    @Override
    protected void onDestroy() {
        entryController.onDestroy();
        DataCallbacks.setDataListener(null);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that first
        // launched the activity.
        setIntent(intent);
        entryController.onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        entryController.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        entryController.onSaveState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does it fall through to
        // the default, which finishes the activity.
        if (entryController.isNavigationOpen()) {
            entryController.closeNavigation();
        } else {
            super.onBackPressed();
        }
    }
}
