/*
 * Robolectric tests drive the result screen in two ways. From the entry screen's state tile, it
 * runs the safety check on the network already joined. From a tapped open hotspot row and its
 * confirm dialog, it connects and then shows ads. A third test starts the screen directly with a
 * hotspot and a mode while the Wi-Fi shadow refuses to add networks. Each test waits by idling
 * through TestSupport.idleUntil until a condition holds, then reads views, the HotspotRepository
 * record, or the last broadcast with the WIFI_CONN_STATE action.
 */
package com.sydelia.wifix.ui.connect2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydelia.wifix.R;
import com.sydelia.wifix.TestSupport;
import com.sydelia.wifix.data.HotspotRepository;
import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.ui.activity.WifiXEntryActivity;
import com.sydelia.wifix.ui.activity.WifiXResultActivity;
import com.sydelia.wifix.util.WifiHelper;

import java.util.Collections;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;


/** The result screen: the safety check of the connected network, and connecting through it. */
@RunWith(RobolectricTestRunner.class)
public class ResultPageTest {

    @Test
    public void checkOfTheConnectedOpenNetworkIsKeptAndShownOnTheScanPage() throws Exception {
        // The scan lists an open network and a WPA2 one, and the next lines add and join only the
        // open one, so the entry screen reports on CafeOpen.
        TestSupport.givenWifi(true, "CafeOpen", "[ESS]", "HomeNet", "[WPA2-PSK-CCMP][ESS]");
        WifiManager wifi = TestSupport.wifiManager();
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration holds the SSID wrapped in double quotes, while the scan and the
        // repository key use the bare name.
        config.SSID = "\"CafeOpen\"";
        // The id from addNetwork feeds enableNetwork with disableOthers true, and reconnect then
        // makes the shadow report this network as joined before the app starts.
        wifi.enableNetwork(wifi.addNetwork(config), true);
        wifi.reconnect();
        final WifiXEntryActivity entry = TestSupport.startApp();
        // The state tile starts at "Not checked", and waiting for it lets the entry screen read
        // the connection before the tap.
        assertTrue(TestSupport.idleUntil(shows(entry, R.id.tv_wifi_state, "Not checked")));

        // The tap only records an intent for the result screen, so next builds and sets up that
        // screen from it.
        entry.findViewById(R.id.rl_wifi_state_center).performClick();
        final WifiXResultActivity result = next(entry);
        // The questions block becomes visible once the check has finished, so its visibility marks
        // the end of the check.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.findViewById(R.id.ll_result_questions).getVisibility() == View.VISIBLE;
            }
        });
        // Open: the encryption is the one problem; DNS and ARP pass (codes as the scan page reads them).
        JSONObject kept = HotspotRepository.getInstance(entry).getCheckResult("CafeOpen");
        // The codes are stored as strings, and 35 + 25 + 25 is 85, not 70, so total is asserted on
        // its own rather than as the sum of the three.
        assertEquals("35", kept.getString("encrypt"));
        assertEquals("25", kept.getString("dns"));
        assertEquals("25", kept.getString("arp"));
        assertEquals("70", kept.getString("total"));
        assertEquals("1 problem found", text(result, R.id.tv_result_questions));

        // Finishing the result screen alone does not change the entry screen. The pause and resume
        // calls replay the return to it, after which it shows the kept check as Suspicious with
        // the same problem count.
        result.finish();
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(entry);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(entry);
        assertTrue(TestSupport.idleUntil(shows(entry, R.id.tv_wifi_state, "Suspicious")));
        assertEquals("1 problem found", text(entry, R.id.tv_mobile_state));
    }

    @Test
    public void tappingAnOpenHotspotConnectsThroughTheResultScreenAndShowsTheAds() {
        TestSupport.givenWifi(true, "FreeNet", "[ESS]");
        final WifiXEntryActivity entry = TestSupport.startApp();
        // The list fills after the scan is read, so the row lookup repeats until the adapter has
        // bound a row for FreeNet.
        assertTrue(TestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(entry.getWindow().getDecorView(), "FreeNet") != null;
            }
        }));
        row(entry.getWindow().getDecorView(), "FreeNet").performClick();
        // Confirming the dialog opened by the row starts the connect, and idle lets the posted
        // work run before the started activity is read.
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_confirm).performClick();
        TestSupport.idle();
        final WifiXResultActivity result = next(entry);
        // The ad list only counts once it is both visible and holds at least one child view.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View ads = result.findViewById(R.id.rv_result_ad);
                return ads.getVisibility() == View.VISIBLE && ((ViewGroup) ads).getChildCount() > 0;
            }
        });
        assertEquals("\"FreeNet\"", TestSupport.wifiManager().getConnectionInfo().getSSID());
        assertEquals("FreeNet connected", text(result, R.id.tv_result_title));
        // lastConnState returns the most recent broadcast with the state action, so this reads the
        // final state rather than an earlier one from the same connect.
        assertEquals(200, lastConnState().getIntExtra("wifi_conn_state", 0));
        // connectingSsid is a static field on the adapter, and an empty value after the connect
        // shows the marker was cleared.
        assertEquals("", com.sydelia.wifix.data.adapter.WifiListAdapter.connectingSsid);
    }

    @Test
    public void aNetworkThePhoneRefusesEndsWithTheErrorBroadcastAndClosesTheScreen() {
        // This test skips the entry screen, so the WifiHelper singleton must be initialised here
        // before the result screen uses it.
        WifiHelper.getInstance().init(RuntimeEnvironment.getApplication()); // as the entry screen does
        // From here every addNetwork call fails, which is the refusal the test relies on.
        shadowOf(TestSupport.wifiManager()).setAddNetworkFailure();
        WifiHotspots hotspot = new WifiHotspots("Office", "02:00:00:00:00:09", 2, 80);
        hotspot.setPasswords(Collections.singletonList("secret123"));
        final WifiXResultActivity result = start(hotspot, 19); // connect with the typed password
        // The screen closes itself on this failure, and isFinishing turning true ends the wait.
        assertTrue(TestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.isFinishing();
            }
        }));
        Intent state = lastConnState();
        assertEquals(192, state.getIntExtra("wifi_conn_state", 0));
        assertEquals("Could not connect to Office", state.getStringExtra("msg"));
    }

    /**
     * Builds the result screen directly from the two extras it reads, a hotspot and a mode, and
     * runs it through setup (create, start, resume).
     */
    private static WifiXResultActivity start(WifiHotspots hotspot, int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WifiXResultActivity.class)
                .putExtra(WifiXResultActivity.EXTRA_HOTSPOT, hotspot).putExtra(WifiXResultActivity.EXTRA_MODE, mode);
        return Robolectric.buildActivity(WifiXResultActivity.class, intent).setup().get();
    }

    /**
     * Takes the intent the given activity started next, fails if there is none, and brings the
     * result screen up from it.
     */
    private static WifiXResultActivity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(WifiXResultActivity.class, intent).setup().get();
    }

    /** The check takes some 7 s of app time: two rounds of idling. */
    private static void waitFor(Callable<Boolean> condition) {
        // The second idleUntil runs only when the first returns false, giving the condition a
        // second round. The assertion fails only when both rounds end without it.
        assertTrue(TestSupport.idleUntil(condition) || TestSupport.idleUntil(condition));
    }

    /**
     * Fails when no state broadcast was sent. Both connState calls scan the same unchanged list,
     * so they return the same intent.
     */
    private static Intent lastConnState() {
        assertNotNull(connState());
        return connState();
    }

    /**
     * Walks every broadcast the application sent and overwrites found on each match, so the last
     * match wins and null means none matched.
     */
    private static Intent connState() {
        Intent found = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.sydelia.wifix.android.WIFI_CONN_STATE".equals(intent.getAction())) {
                found = intent;
            }
        }
        return found;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Wraps a text comparison as a condition for idleUntil, re-reading the view on each call so
     * changes made while idling are seen.
     */
    private static Callable<Boolean> shows(final Activity activity, final int id, final String expected) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(activity, id));
            }
        };
    }

    /** The clickable row container holding this SSID. */
    private static View row(View view, String ssid) {
        // Depth-first search of the view tree. A list_container ViewGroup whose name label equals
        // the SSID is returned. Otherwise children are searched in order and the first hit wins,
        // with null when no row matches.
        if (view.getId() == R.id.list_container && view instanceof ViewGroup
                && ssid.equals(((TextView) view.findViewById(R.id.list_item_wifi_name)).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), ssid);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
