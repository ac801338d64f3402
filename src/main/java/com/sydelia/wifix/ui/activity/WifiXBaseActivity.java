/*
 * Base class for the app's screens that ties lifecycle steps to shared services: NetworkUtil setup
 * on create, StatsTracker pause and resume tracking, and data store setup on every resume.
 */
package com.sydelia.wifix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.data.WifiXDataStore;
import com.sydelia.wifix.util.NetworkUtil;

public class WifiXBaseActivity extends AppCompatActivity {

	/**
	 * Applies the saved language before each screen builds its views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NetworkUtil.initActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatsTracker.getInstance().onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatsTracker.getInstance().onResume(this);
		
		// Because this runs in onResume, WifiXDataStore is initialised again with the application
		// context each time any screen returns to the front.
		WifiXDataStore.init(getApplicationContext());
		//remove float window display
		Intent intent = new Intent("com.remove.floatview");
		// Sent on every resume, so the broadcast repeats whenever any subclass screen comes to the
		// front.
		sendBroadcast(intent);
	}
}
