/*
 * Shows the splash layout and prepares app-wide helpers, then hands over to the entry activity
 * after 500 ms through SplashJumpTask.
 */
package com.sydelia.wifix.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.sydelia.wifix.R;
import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.data.WifiXDataStore;
import com.sydelia.wifix.util.NetworkUtil;
import com.sydelia.wifix.util.WifiHelper;
import com.tencent.bugly.crashreport.CrashReport;

public class WifiXSplashActivity extends Activity {

    RelativeLayout rootLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NetworkUtil.setStatusBarTransparent(this);
	
		View view = View.inflate(this, R.layout.layout_wifix_activity_splash, null);
		setContentView(view);
        WifiXDataStore.init(getApplicationContext());
        rootLayout = (RelativeLayout) this.findViewById(R.id.rl_container);

        // The container is hidden when the update channel string contains 'password', so for such
        // a channel only the bare layout shows.
        if (getResources().getString(R.string.update_chanel).contains("password")) {
            rootLayout.setVisibility(View.GONE);
        }else{
            rootLayout.setVisibility(View.VISIBLE);
        }

        // A failure while initialising WifiHelper goes to crash reporting and does not stop the
        // splash from moving on.
        try {
            WifiHelper.getInstance().init(this);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

        StatsTracker.getInstance().init(this);
        // The handler is created on the UI thread here, so the jump task also runs there.
        new Handler().postDelayed(new SplashJumpTask(this), 500);
	}


}
