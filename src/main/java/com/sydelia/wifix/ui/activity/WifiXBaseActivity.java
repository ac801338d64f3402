package com.sydelia.wifix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;

import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.data.WifiXDataStore;
import com.sydelia.wifix.util.NetworkUtil;

/**
 * Shared base for app screens that reports pause and resume to the stats tracker.
 */
public class WifiXBaseActivity extends AppCompatActivity {

	/**
	 * This overload is the persistable one, so NetworkUtil.initActivity runs only on that creation
	 * path, not on the plain onCreate(Bundle).
	 */
	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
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
		
		// Store init is repeated on every resume, not only once at start.
		WifiXDataStore.init(getApplicationContext());
		//remove float window display
		Intent intent = new Intent("com.remove.floatview");
		// Sent on each resume so any floating window is removed while an app screen is shown.
		sendBroadcast(intent);
	}
}
