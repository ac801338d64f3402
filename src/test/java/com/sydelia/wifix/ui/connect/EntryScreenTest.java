/*
 * The entry screen is started the way the app starts it, with TestSupport.startApp, after the
 * shadow WifiManager is prepared with givenWifi and save. Where a hotspot needs a server key, it
 * is first shared through StandInServer. Helpers find views by their shown text, click and idle
 * the looper after each click, and press dialog buttons. next() reads started activities from the
 * entry's shadow queue, and result() checks the next one is WifiXResultActivity with a given mode
 * and hotspot. entry is replaced when a language change restarts the app, so helpers act on the
 * current screen.
 */
package com.sydelia.wifix.ui.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sydelia.wifix.R;
import com.sydelia.wifix.TestSupport;
import com.sydelia.wifix.data.HotspotRepository;
import com.sydelia.wifix.data.adapter.ToolBoxAdapter;
import com.sydelia.wifix.data.adapter.WifiListAdapter;
import com.sydelia.wifix.data.bean.ToolBoxItem;
import com.sydelia.wifix.data.entity.HotspotListItem;
import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.ui.activity.*;
import com.sydelia.wifix.util.PrefUtil;
import com.sydelia.wifix.util.WifiHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** The main screen as the app starts it: Wi-Fi switch, list, hotspot actions, toolbox, drawer, scan page. */
@RunWith(RobolectricTestRunner.class)
public class EntryScreenTest {
    /**
     * These capability flags make a scan result a locked WPA2 network. "[ESS]" alone makes it
     * open.
     */
    static final String SECURE = "[WPA2-PSK-CCMP][ESS]";
    WifiXEntryActivity entry;
    /**
     * result keeps the last result-screen intent so the sharing test can launch
     * WifiXResultActivity with it.
     */
    Intent result;

    @Test
    public void wifiOffPageEnableButtonAndToolbarSwitchAndTheQueryAfterWifiComesOn() throws Exception {
        // The key is shared while Wi-Fi is off. Scan results are then set, still off, so the list
        // can fill once Wi-Fi comes on.
        TestSupport.givenWifi(false);
        entry = TestSupport.startApp();
        sharedOnServer("Shared", "02:00:00:00:00:01");
        TestSupport.givenWifi(false, "Shared", SECURE);
        // Both Wi-Fi permissions are granted so the enable button can actually switch Wi-Fi on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_WIFI_STATE",
                "android.permission.CHANGE_WIFI_STATE");
        View off = entry.findViewById(R.id.display_when_wifi_off);
        assertEquals(View.VISIBLE, off.getVisibility());
        click(entry.findViewById(R.id.btn_wifi_enable));
        // The button shows "Enabling…" until the system state broadcast arrives.
        assertEquals("Enabling…", text(R.id.btn_wifi_enable));
        assertTrue(TestSupport.wifiManager().isWifiEnabled());
        systemSays(WifiManager.WIFI_STATE_ENABLED);
        assertEquals(View.INVISIBLE, off.getVisibility());
        assertEquals(View.VISIBLE, entry.findViewById(R.id.display_when_wifi_on).getVisibility());
        // This pause passes in real time with Thread.sleep, not on the looper clock, before the
        // scan-results broadcast is sent.
        Thread.sleep(1100);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // The trailing "-" is an item with neither a hotspot nor an ad, as rows() maps it.
        final List<String> rows = Arrays.asList("Shared", "-");
        // The poll's own result is ignored. The assertEquals that follows reports the differing
        // lists when the wait times out.
        TestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.equals(rows());
            }
        });
        assertEquals(rows, rows());
        // The toolbar menu toggles Wi-Fi both ways: off, then after the disabled broadcast, on
        // again.
        click(entry.findViewById(R.id.toolbar_menu));
        assertFalse(TestSupport.wifiManager().isWifiEnabled());
        systemSays(WifiManager.WIFI_STATE_DISABLED);
        assertEquals(View.VISIBLE, off.getVisibility());
        click(entry.findViewById(R.id.toolbar_menu));
        assertTrue(TestSupport.wifiManager().isWifiEnabled());
    }

    @Test
    public void scanListsConnectedKeyedSavedOpenOtherWithAds() throws Exception {
        // Home is saved and connected, Office is saved only, Shared gets a server key, and Cafe
        // and Lib are open.
        TestSupport.givenWifi(true, "Cafe", "[ESS]", "Home", SECURE, "Office", SECURE, "Shared", SECURE, "Lib", "[ESS]");
        save("Office", false);
        save("Home", true);
        sharedOnServer("Shared", "02:00:00:00:00:04");
        entry = TestSupport.startApp();
        Thread.sleep(1100);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // Ready to join: connected first, a server key, saved, open; then no other locked one; an ad after every 2nd row.
        final List<String> rows = Arrays.asList("Home", "Shared", "ad", "Office", "Cafe", "ad", "Lib", "-");
        TestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.equals(rows());
            }
        });
        assertEquals(rows, rows());
        assertEquals("Ready to join", text(R.id.text_wifi_group));
        // The connected indicator shows on Home and the saved label shows on Office.
        assertEquals(View.VISIBLE, row("Home").findViewById(R.id.list_item_wifi_indicator).getVisibility());
        assertEquals(View.VISIBLE, row("Office").findViewById(R.id.label).getVisibility());
        // The guide points at the saved row after a query that found a key; later queries say they succeeded.
        tipAfterFloatButton("Query succeeded");
        assertTrue(PrefUtil.getBoolean(entry, "guide_free"));
        tipAfterFloatButton("Query succeeded");
        tapRow("Shared");
        // Connecting to Shared opens the result screen in mode 26 carrying the key fetched from
        // the server.
        press(R.id.widget_hotspot_connect);
        assertEquals(Arrays.asList("sharedkey"), result("Shared", 26).getPasswords());
        // A hotspot row recycled as an ad row no longer taps that hotspot.
        WifiListAdapter adapter = (WifiListAdapter) ((StickyListHeadersListView) entry.findViewById(R.id.wifi_list)).getAdapter();
        // A view built for Cafe is reused for an ad position. Tapping its container must open no
        // dialog, so the latest dialog stays the same object.
        View recycled = adapter.getView(rows.indexOf("Cafe"), null, null);
        adapter.getView(rows.indexOf("ad"), recycled, null);
        Dialog shown = ShadowDialog.getLatestDialog();
        click(recycled.findViewById(R.id.list_container));
        assertEquals(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void floatButtonTellsWhenNoPasswordIsFoundOrTheQueryFails() {
        TestSupport.givenWifi(true, "Home", SECURE);
        entry = TestSupport.startApp();
        tipAfterFloatButton("No shared passwords found nearby");
        standin.StandInServer.stop();
        try {
            // With the server stopped the query fails. The finally block restarts the server for
            // later tests.
            tipAfterFloatButton("Query failed");
        } finally {
            standin.StandInServer.start();
        }
    }

    /** Office is the first saved network: network id 0. */
    @Test
    public void tappingHotspotsConnectsOrAsksForThePassword() {
        TestSupport.givenWifi(true, "Cafe", "[ESS]", "Home", SECURE, "Office", SECURE);
        save("Office", false);
        entry = TestSupport.startApp();
        // Connecting Office with a known password here is what lets the later "show password"
        // dialog display officepass.
        WifiHotspots office = new WifiHotspots("Office", "02:00:00:00:00:03", 2, 70);
        office.setPasswords(Arrays.asList("officepass"));
        WifiHelper.getInstance().connect(office);
        // Cafe is open, so a confirm dialog leads straight to the result screen in mode 26.
        tapRow("Cafe");
        press(R.id.widget_dialog_confirm);
        result("Cafe", 26);
        tapRow("Home");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // "123" is too short: the dialog stays open and no activity starts. "homepass1" is
        // accepted and opens mode 19 with that password.
        type("123");
        assertTrue(dialog.isShowing());
        assertEquals(null, next());
        type("homepass1");
        assertEquals(Arrays.asList("homepass1"), result("Home", 19).getPasswords());
        tapRow("Office");
        press(R.id.widget_hotspot_show_password);
        // The password dialog's positive button copies the shown password to the clipboard.
        MaterialDialog shown = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("officepass", shown.getContentView().getText().toString());
        click(shown.getActionButton(DialogAction.POSITIVE));
        assertEquals("officepass", ((ClipboardManager) entry.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        tapRow("Office");
        press(R.id.widget_hotspot_connect);
        assertEquals(0, result("Office", 26).getNetworkId());
        // A long press acts on the pressed row's hotspot.
        ListView list = ((StickyListHeadersListView) entry.findViewById(R.id.wifi_list)).getWrappedList();
        // The long press is sent through the wrapped ListView's listener with Cafe's position from
        // rows(). This checks that the dialog acts on that row.
        list.getOnItemLongClickListener().onItemLongClick(list, row("Cafe"), rows().indexOf("Cafe"), 0);
        press(R.id.widget_dialog_confirm);
        result("Cafe", 26);
    }

    @Test
    public void sharingATypedPasswordReachesThePasswordServer() {
        TestSupport.givenWifi(true, "Home", SECURE);
        save("Home", false);
        entry = TestSupport.startApp();
        tapRow("Home");
        // This option asks for a password. Typing one opens the result screen in mode 21, and
        // launching that screen with the intent sends the password to the server.
        press(R.id.widget_hotspot_option110);
        type("homepass1");
        WifiHotspots home = result("Home", 21);
        Robolectric.buildActivity(WifiXResultActivity.class, result).setup();
        final Answer answer = new Answer();
        final List<WifiHotspots> asked = Arrays.asList(new WifiHotspots("Home", home.getBssid(), 2, 90));
        // The upload is asynchronous, so the query is repeated inside the poll until it answers
        // 200. querySpots fills the passwords into the asked hotspot object itself.
        assertTrue(TestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                WifiHelper.querySpots(entry, asked, "test", answer);
                TestSupport.idle();
                return answer.code == 200;
            }
        }));
        assertEquals(Arrays.asList("homepass1"), asked.get(0).getPasswords());
    }

    @Test
    public void deletingASavedNetworkForgetsIt() {
        TestSupport.givenWifi(true, "Office", SECURE);
        save("Office", false);
        entry = TestSupport.startApp();
        tapRow("Office");
        press(R.id.widget_hotspot_delete);
        // After deletion the saved-network lookup returns -1.
        assertEquals(-1, WifiHelper.getInstance().getNetworkId(new WifiHotspots("Office", null, 2, 0)));
    }

    @Test
    public void toolboxShowsToolsAndAdsAndOpensATool() {
        TestSupport.givenWifi(true, "Cafe", "[ESS]");
        entry = TestSupport.startApp();
        ((ViewPager) entry.findViewById(R.id.vp_entry)).setCurrentItem(2);
        TestSupport.idle();
        int ads = 0;
        for (ToolBoxItem item : ((ToolBoxAdapter) ((RecyclerView) entry.findViewById(R.id.toolbox_recycleview))
                .getAdapter()).getItems()) {
            ads += item.nativeRes != null ? 1 : 0;
        }
        // Six toolbox items carry a native ad.
        assertEquals(6, ads);
        click(find(entry.getWindow().getDecorView(), "News"));
        opens(WifiXTestActivity.class);
    }

    @Test
    public void drawerItemsInviteRateOpenScreensAndChangeTheLanguage() {
        TestSupport.givenWifi(true);
        entry = TestSupport.startApp();
        drawer("Invite friends");
        // Invite starts a chooser. The share intent inside its EXTRA_INTENT must carry the app's
        // store id.
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.sydelia.wifix"));
        drawer("Rate us");
        assertEquals("market://details?id=com.sydelia.wifix", next().getDataString());
        drawer("Feedback");
        opens(WifiXFeedbackActivity.class);
        drawer("Settings");
        opens(WifiXSettingActivity.class);
        drawer("About");
        opens(WifiXAboutActivity.class);
        drawer("Language");
        // Item 7 with the negative button starts nothing and leaves the English labels.
        pickLanguage(7, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(null, next());
        assertEquals(Arrays.asList("Scan", "Free Wi-Fi", "Toolbox", "Not connected"), tabsAndState());
        drawer("Language");
        // Item 7 confirmed stores "de" and restarts into German. The drawer item is then labelled
        // "Sprache", and item 4 switches to Spanish with the label "Idioma".
        pickLanguage(7, AlertDialog.BUTTON_POSITIVE);
        assertEquals("de", PrefUtil.getString(entry, "saveLanguage"));
        assertEquals(Arrays.asList("Prüfen", "Kostenloses WLAN", "Werkzeuge", "Nicht verbunden"), tabsAndState());
        drawer("Sprache");
        pickLanguage(4, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Análisis", "Wi-Fi gratis", "Herramientas", "Sin conexión"), tabsAndState());
        drawer("Idioma");
    }

    /** Picks a language and presses a button; a confirmed pick restarts the app: the splash, then a new entry screen. */
    private void pickLanguage(int item, int button) {
        // performItemClick selects an item without tapping a view. The positive button then starts
        // the splash screen, and startApp(launch) runs that restart to produce the new entry
        // screen.
        AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
        languages.getListView().performItemClick(null, item, item);
        click(languages.getButton(button));
        if (button == AlertDialog.BUTTON_POSITIVE) {
            Intent launch = next();
            assertEquals(WifiXSplashActivity.class.getName(), launch.getComponent().getClassName());
            entry = TestSupport.startApp(launch);
        }
    }

    /**
     * The result holds the tab titles followed by the Wi-Fi state text, which is enough to see
     * which language is active.
     */
    private List<String> tabsAndState() {
        TabLayout tabs = (TabLayout) entry.findViewById(R.id.tl_entry);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            texts.add(tabs.getTabAt(i).getText().toString());
        }
        texts.add(text(R.id.tv_wifi_state));
        return texts;
    }

    /** The scan page's state from the stored total (<=60 danger, <=70 suspicious, else safe), its problem count, the page blend. */
    @Test
    public void scanPageStateFollowsTheStoredCheckResult() throws Exception {
        TestSupport.givenWifi(true, "Home", SECURE);
        save("Home", true);
        entry = TestSupport.startApp();
        assertEquals("Not checked", text(R.id.tv_wifi_state));
        // Each stored result is followed by a Wi-Fi-enabled broadcast so the screen reads it
        // again. Against the 25/35/35 of the safe result, 65 has two lower parts (encrypt 10, dns
        // 20) and 60 has one (arp 10).
        checked("{encrypt:'10',arp:'35',dns:'20',total:'65'}");
        assertEquals("Suspicious", text(R.id.tv_wifi_state));
        assertEquals("2 problems found", text(R.id.tv_mobile_state));
        checked("{encrypt:'25',arp:'35',dns:'35',total:'80'}");
        assertEquals("Safe", text(R.id.tv_wifi_state));
        checked("{encrypt:'25',arp:'10',dns:'35',total:'60'}");
        assertEquals("Danger", text(R.id.tv_wifi_state));
        assertEquals("1 problem found", text(R.id.tv_mobile_state));
        ViewPager pager = (ViewPager) entry.findViewById(R.id.vp_entry);
        // A fake drag of half the page width to the left sets the header background to this
        // blended colour.
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() / 2f);
        int blend = ((ColorDrawable) entry.findViewById(R.id.rl_wifi_entry).getBackground()).getColor();
        assertEquals(Color.argb(255, 110, 70, 142), blend);
    }

    /**
     * The listener keeps only the last result code so a poll can wait for 200.
     */
    static class Answer implements WifiHelper.HotspotQueryListener {
        int code;

        @Override
        public void onScanResult(Object answer, int code) {
            this.code = code;
        }
    }

    /**
     * The server is started first, and the looper is idled so the upload's callback runs.
     */
    private static void sharedOnServer(String ssid, String bssid) {
        standin.StandInServer.start();
        WifiHelper.sharePassword(RuntimeEnvironment.getApplication(), new WifiHotspots(ssid, bssid, 2, 50), "sharedkey", new Answer());
        TestSupport.idle();
    }

    /** Taps the float button and waits for the tip it gives. */
    private void tipAfterFloatButton(final String tip) {
        click(entry.findViewById(R.id.float_btn));
        assertTrue(tip, TestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(entry.getWindow().getDecorView(), tip) != null;
            }
        }));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /**
     * The parent of the first shown TextView with that exact text is the row view that gets
     * clicked.
     */
    private View row(String ssid) {
        return (View) find(entry.getWindow().getDecorView(), ssid).getParent();
    }

    /**
     * The check result is stored for Home only, which is the network connected in that test.
     */
    private void checked(String check) throws Exception {
        HotspotRepository.getInstance(entry).saveCheckResult("Home", null, new JSONObject(check));
        systemSays(WifiManager.WIFI_STATE_ENABLED);
    }

    /**
     * This consumes the next started activity, so each call checks a different launch.
     */
    private WifiHotspots result(String ssid, int mode) {
        result = next();
        assertEquals(WifiXResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(mode, result.getIntExtra("mode", 0));
        WifiHotspots hotspot = (WifiHotspots) result.getSerializableExtra("hotspot");
        assertEquals(ssid, hotspot.getSsid());
        return hotspot;
    }

    /**
     * The 600 ms idle runs delayed work posted by the confirm button.
     */
    private static void type(String password) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_password)).setText(password);
        press(R.id.widget_dialog_confirm);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Each adapter item becomes its SSID, "ad" when it holds only an ad, or "-" when it holds
     * neither.
     */
    private List<String> rows() {
        WifiListAdapter adapter = (WifiListAdapter) ((StickyListHeadersListView) entry.findViewById(R.id.wifi_list)).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            HotspotListItem item = (HotspotListItem) adapter.getItem(i);
            rows.add(item.getHotspots() != null ? item.getHotspots().getSsid() : item.getAd() != null ? "ad" : "-");
        }
        return rows;
    }

    /** A saved network of the phone; connected: the phone is on it. */
    private static void save(String ssid, boolean connected) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        WifiManager wifi = TestSupport.wifiManager();
        int id = wifi.addNetwork(config);
        if (connected) {
            wifi.enableNetwork(id, true);
            wifi.reconnect();
        }
    }

    /**
     * The broadcast fakes the system reporting a Wi-Fi state, and the screen updates once the
     * looper is idled.
     */
    private static void systemSays(int wifiState) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, wifiState));
        TestSupport.idle();
    }

    private void tapRow(String label) {
        click(row(label));
    }

    /** Opens the drawer with the toolbar icon and taps an item. */
    private void drawer(String item) {
        // The 1 s idle lets the drawer open, since find only matches shown views.
        click(entry.findViewById(R.id.toolbar_icon));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapRow(item);
    }

    private static void press(int dialogButton) {
        click(ShadowDialog.getLatestDialog().findViewById(dialogButton));
    }

    private static void click(View view) {
        view.performClick();
        TestSupport.idle();
    }

    private String text(int id) {
        return ((TextView) entry.findViewById(id)).getText().toString();
    }

    /**
     * The result is null when no activity has been started since the last call.
     */
    private Intent next() {
        return shadowOf(entry).getNextStartedActivity();
    }

    private void opens(Class<?> screen) {
        assertEquals(screen.getName(), next().getComponent().getClassName());
    }

    /**
     * The search is depth-first. It returns the first TextView whose text matches exactly and that
     * is shown, and null if none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
