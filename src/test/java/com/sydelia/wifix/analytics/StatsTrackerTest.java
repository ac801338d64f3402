package com.sydelia.wifix.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sydelia.wifix.util.AppLog;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

/** StatsTracker, set up by WifixApplication, sends each event to the tracker its name says. */
@RunWith(RobolectricTestRunner.class)
public class StatsTrackerTest {

    @Test
    public void routesEachEventToItsBackend() {
        AppLog.setEnabled(true);
        FirebaseAnalytics.LOGGED.clear();
        Tracker.SENT.clear();
        MobclickAgent.CALLS.clear();
        ShadowLog.clear();
        StatsTracker tracker = StatsTracker.getInstance();

        // A null bundle (as the share dialog sends) is the plain event: Firebase and the event log.
        tracker.trackEventWithParams("LJ_CLICK_SHARE_DIALOG_SHARE", null);
        assertEquals(1, FirebaseAnalytics.LOGGED.size());
        assertTrue(FirebaseAnalytics.LOGGED.get(0).startsWith("LJ_CLICK_SHARE_DIALOG_SHARE "));
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WifiX")) {
            logged |= "LJ_CLICK_SHARE_DIALOG_SHARE".equals(item.msg);
        }
        assertTrue(logged);
        assertTrue(Tracker.SENT.isEmpty());

        // Query errors go to Google Analytics under the application category.
        tracker.trackQueryError("TIMEOUT");
        assertEquals(1, Tracker.SENT.size());
        Map<String, String> hit = Tracker.SENT.get(0);
        assertEquals("LJ_APPLICATION_EXECUTION", hit.get("category"));
        assertEquals("QUERY_ERROR", hit.get("action"));
        assertEquals("TIMEOUT", hit.get("label"));

        // Activity resumes go to Umeng.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        tracker.onResume(activity);
        assertEquals("resume Activity", MobclickAgent.CALLS.get(MobclickAgent.CALLS.size() - 1));
        assertEquals(1, FirebaseAnalytics.LOGGED.size());
    }
}
