/*
 * Each screen is opened fully with Robolectric's setup() and driven through its views. setUp
 * starts StandInServer before every test, and the failure test stops it and restarts it in
 * finally. clickNavigation finds the toolbar's navigation button as its first direct ImageButton
 * child, since the test uses no id for it. The tests cover the settings float switch, feedback
 * submission and its rules, the news and portal web pages, and the system captive-portal intent.
 */
package com.sydelia.wifix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import com.sydelia.wifix.R;
import com.sydelia.wifix.TestSupport;
import com.sydelia.wifix.ui.widget.floatview.FloatViewManager;
import com.sydelia.wifix.util.PrefUtil;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import standin.StandInServer;

/** The drawer's Settings and Feedback screens and the news / portal web pages (About: util/UpdateCheckTest). */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StandInServer.start();
    }

    /**
     * setup() runs create, start and resume, so the views are laid out before the test touches
     * them.
     */
    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Only the toolbar's direct children are searched. The test fails if none of them is an
     * ImageButton.
     */
    static void clickNavigation(Activity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.wifix_tool_bar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        fail("no navigation button");
    }

    @Test
    public void settingsSwitchTurnsTheFloatWindowOffAndBackOpensEntry() {
        // Overlay permission must be granted before the float view can be shown.
        ShadowSettings.setCanDrawOverlays(true);
        FloatViewManager.show(app, 2);
        WifiXSettingActivity settings = open(WifiXSettingActivity.class);
        CompoundButton floatSwitch = (CompoundButton) settings.findViewById(R.id.setting_float_switch);
        // The switch starts checked because the float view is showing.
        assertTrue(floatSwitch.isChecked());

        floatSwitch.performClick();
        assertFalse(FloatViewManager.isShowing());
        // The switch also stores false under floatEnableKey. A second settings screen reads that
        // value, so its switch opens unchecked.
        assertFalse(PrefUtil.getBoolean(app, WifiXSettingActivity.floatEnableKey));
        CompoundButton reopened = (CompoundButton) open(WifiXSettingActivity.class).findViewById(R.id.setting_float_switch);
        assertFalse(reopened.isChecked());

        // The back arrow finishes settings and starts the entry screen.
        clickNavigation(settings);
        assertTrue(settings.isFinishing());
        assertEquals(WifiXEntryActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * One fixed reason and an email are enough to enable submit.
     */
    static WifiXFeedbackActivity submitFeedback() {
        final WifiXFeedbackActivity feedback = open(WifiXFeedbackActivity.class);
        feedback.reason0Layout.performClick();
        feedback.emailInput.setText("me@example.com");
        assertTrue(feedback.submitButton.isEnabled());
        feedback.submitButton.performClick();
        TestSupport.collectGarbageOnceAnswered();
        return feedback;
    }

    @Test
    public void feedbackIsPostedThenTheSuccessViewShowsAndTheFieldsAreEmptied() {
        final WifiXFeedbackActivity feedback = submitFeedback();
        // Posting is asynchronous, so the test waits for the success view.
        assertTrue(TestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return feedback.successView.getVisibility() == View.VISIBLE;
            }
        }));
        assertEquals(View.GONE, feedback.formView.getVisibility());
        assertEquals("", feedback.emailInput.getText().toString());
    }

    @Test
    public void feedbackThatCannotBeSentShowsTheFailureDialog() {
        // With the server down the post fails and the failure dialog appears. The success view
        // stays hidden and the typed email is kept.
        StandInServer.stop();
        try {
            final WifiXFeedbackActivity feedback = submitFeedback();
            assertTrue(TestSupport.idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ShadowDialog.getLatestDialog() != null;
                }
            }));
            assertEquals(View.GONE, feedback.successView.getVisibility());
            assertEquals("me@example.com", feedback.emailInput.getText().toString());
        } finally {
            StandInServer.start();
        }
    }

    @Test
    public void submitNeedsAFixedReasonOrNonBlankOtherText() {
        // Traced: with nothing chosen, submit is disabled. Choosing Other shows the text box, but
        // empty or whitespace-only text keeps submit disabled, and "slow" enables it. Reason 1
        // unchecks Other, and hides and clears its text. Reason 0 then unchecks reason 1, so only
        // one reason holds at a time. Tapping reason 0 again unchecks it and disables submit.
        WifiXFeedbackActivity feedback = open(WifiXFeedbackActivity.class);
        assertFalse(feedback.submitButton.isEnabled());
        feedback.otherLayout.performClick();
        assertEquals(View.VISIBLE, feedback.contentInput.getVisibility());
        assertFalse(feedback.submitButton.isEnabled());
        feedback.contentInput.setText("   ");
        assertFalse(feedback.submitButton.isEnabled());
        feedback.contentInput.setText("slow");
        assertTrue(feedback.submitButton.isEnabled());

        feedback.reason1Check.performClick();
        assertFalse(feedback.otherCheck.isChecked());
        assertEquals(View.GONE, feedback.contentInput.getVisibility());
        assertEquals("", feedback.contentInput.getText().toString());
        assertTrue(feedback.submitButton.isEnabled());
        feedback.reason0Layout.performClick();
        assertFalse(feedback.reason1Check.isChecked());
        feedback.reason0Layout.performClick();
        assertFalse(feedback.submitButton.isEnabled());
    }

    @Test
    public void webPagesLoadTheirUrlAndCloseOnBack() {
        // The news page loads the "newsUrl" extra and uses the "title" extra as the toolbar title.
        Intent news = new Intent(app, WifiXNewsWebActivity.class)
                .putExtra("newsUrl", "https://news.example/parks-wifi").putExtra("title", "Parks");
        WifiXNewsWebActivity page = Robolectric.buildActivity(WifiXNewsWebActivity.class, news).setup().get();
        assertEquals("https://news.example/parks-wifi", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("Parks", ((Toolbar) page.findViewById(R.id.wifix_tool_bar)).getTitle());
        clickNavigation(page);
        assertTrue(page.isFinishing());

        // The portal page takes its address from the intent's data URI.
        Intent login = new Intent(app, WifiXPortalActivity.class).setData(Uri.parse("http://login.portal.example/"));
        WifiXPortalActivity portal = Robolectric.buildActivity(WifiXPortalActivity.class, login).setup().get();
        assertEquals("http://login.portal.example/", shadowOf(portal.webView).getLastLoadedUrl());
        clickNavigation(portal);
        assertTrue(portal.isFinishing());
    }

    @Test
    public void systemCaptivePortalSignInOpensThePortalPageOnItsUrl() {
        Intent signIn = new Intent(ConnectivityManager.ACTION_CAPTIVE_PORTAL_SIGN_IN)
                .putExtra(ConnectivityManager.EXTRA_CAPTIVE_PORTAL_URL, "http://wifi.portal.example/login");
        // The package manager resolves the system sign-in action to the portal activity, so the
        // manifest claims that action.
        String target = app.getPackageManager().resolveActivity(signIn, 0).activityInfo.name;
        assertEquals(WifiXPortalActivity.class.getName(), target);
        // setClassName makes the implicit intent explicit so buildActivity can run it. The page
        // then loads EXTRA_CAPTIVE_PORTAL_URL.
        WifiXPortalActivity portal = Robolectric.buildActivity(WifiXPortalActivity.class,
                signIn.setClassName(app, target)).setup().get();
        assertEquals("http://wifi.portal.example/login", shadowOf(portal.webView).getLastLoadedUrl());
        clickNavigation(portal);
        assertTrue(portal.isFinishing());
    }
}
