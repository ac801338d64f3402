/*
 * Two screens are tested here. WifiXAPActivity is driven by setting its fields and faking the
 * system hotspot-state broadcast. The news page, WifiXTestActivity, is run against StandInServer's
 * feed, with TestSupport.idleUntil used wherever loading is asynchronous. The hotspot tests follow
 * the button labels and visible views through states 12, 13, 10 and 11. The news tests check row
 * types, null ads, opening an article and switching topics.
 */
package com.sydelia.wifix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sydelia.wifix.R;
import com.sydelia.wifix.TestSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import open.lib.supplies.sdk.request.NativeRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The hotspot sharing screen and the news page. */
@RunWith(RobolectricTestRunner.class)
public class HotspotNewsTest {

    /** The phone's AP state broadcast (Robolectric has no hidden setWifiApEnabled to send it). */
    static void apState(int state) {
        // The broadcast goes to the whole application, and the looper is idled so receivers update
        // the views before the next assertion.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", state));
        TestSupport.idle();
    }

    @Test
    public void hotspotStartsRunsAndStops() {
        WifiXAPActivity ap = Robolectric.buildActivity(WifiXAPActivity.class).setup().get();
        ap.ssidInput.setText("Shared");
        ap.pwdInput.setText("secret123");
        ap.operationButton.performClick();
        // After the click the screen only waits: it changes when the state broadcasts arrive.
        assertTrue(ap.isPending);

        // The state sequence is 12 while opening, 13 when running (the running view shows), 10
        // while closing, and 11 when stopped (the setup view returns).
        apState(12);
        assertEquals("Opening…", ap.operationButton.getText().toString());
        apState(13);
        assertEquals(View.VISIBLE, ap.runningView.getVisibility());

        ap.endOperationButton.performClick();
        apState(10);
        assertEquals("Closing…", ap.endOperationButton.getText().toString());
        apState(11);
        assertEquals(View.VISIBLE, ap.setupView.getVisibility());
        assertEquals("Open hotspot", ap.operationButton.getText().toString());
    }

    @Test
    public void aPasswordNeedsEightCharactersWhileTheSwitchAsksForOne() {
        WifiXAPActivity ap = Robolectric.buildActivity(WifiXAPActivity.class).setup().get();
        // Traced: the switch starts on. A 7-character password disables the button and 8 enables
        // it. Turning the switch off hides the field and enables the button regardless. Turning it
        // back on checks the 7 characters still in the field again, so the button is disabled.
        assertTrue(ap.needPwdSwitch.isChecked());
        ap.pwdInput.setText("1234567");
        assertFalse(ap.operationButton.isEnabled());
        ap.pwdInput.setText("12345678");
        assertTrue(ap.operationButton.isEnabled());
        ap.pwdInput.setText("1234567");
        assertFalse(ap.operationButton.isEnabled());

        ap.needPwdSwitch.performClick();
        assertEquals(View.GONE, ap.pwdInput.getVisibility());
        assertTrue(ap.operationButton.isEnabled());
        ap.needPwdSwitch.performClick();
        assertFalse(ap.operationButton.isEnabled());
    }

    @Test
    public void newsPageListsTheFeedWithAdsAndOpensAnArticle() {
        StandInServer.start();
        final WifiXTestActivity page = Robolectric.buildActivity(WifiXTestActivity.class).setup().get();
        // Loading is only done when more than the 10 feed items are counted, which means ads are
        // mixed in, and the refresh spinner has stopped.
        assertTrue(TestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.newsAdapter.getItemCount() > 10 && !page.refreshLayout.isRefreshing();
            }
        }));
        for (int row = 0; row < 10; row++) {
            // Positions 3, 6 and 9 take view type 1 and the other first ten positions take type 2.
            assertEquals("row " + row, row == 3 || row == 6 || row == 9 ? 1 : 2, page.newsAdapter.getItemViewType(row));
        }
        // A null ad from the ad SDK is not listed: every row still binds.
        int rows = page.newsAdapter.getItemCount();
        // Appending a list holding one null entry leaves the count unchanged. Every row is then
        // created and bound by hand to show none of them fails.
        page.newsAdapter.appendAds(new ArrayList<NativeRes>(Collections.singletonList((NativeRes) null)));
        assertEquals(rows, page.newsAdapter.getItemCount());
        for (int row = 0; row < rows; row++) {
            page.newsAdapter.onBindViewHolder(page.newsAdapter.onCreateViewHolder(page.newsList, page.newsAdapter.getItemViewType(row)), row);
        }

        // Tapping the first row starts WifiXNewsWebActivity with the story link in its "newsUrl"
        // extra.
        page.newsList.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.idle();
        Intent article = shadowOf(page).getNextStartedActivity();
        assertEquals(WifiXNewsWebActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(article.getStringExtra("newsUrl").startsWith("https://news.example/"));
    }

    /** Taps the strip's topic at index and waits until the list's first row shows title. */
    static void tapTopicAndSee(final WifiXTestActivity page, int index, final String title) {
        // The topic fetch is asynchronous and the first row may not be laid out yet, so a null
        // holder counts as not yet.
        page.topicList.findViewHolderForAdapterPosition(index).itemView.performClick();
        assertTrue(title, TestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView.ViewHolder row = page.newsList.findViewHolderForAdapterPosition(0);
                return row != null && title.equals(((TextView) row.itemView.findViewById(R.id.news_item_title)).getText().toString());
            }
        }));
    }

    @Test
    public void eachTopicShowsItsOwnItems() {
        StandInServer.start();
        WifiXTestActivity page = Robolectric.buildActivity(WifiXTestActivity.class).setup().get();
        // Strip index 1 is Business and index 2 is Technology, and each fills the list with its
        // own first story.
        tapTopicAndSee(page, 1, "Telecoms invest in rural broadband ");
        assertEquals("Business", page.topicAdapter.getSelectedTopic().getName());
        tapTopicAndSee(page, 2, "Wi-Fi 7 routers reach the shops ");
        assertEquals("Technology", page.topicAdapter.getSelectedTopic().getName());
    }
}
