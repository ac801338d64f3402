/*
 * Tests WifiHelper against StandInServer and the shadow WifiManager. querySpots sends scanned
 * hotspots to the server and reports back through a listener. filterHotspots, getOpenHotspots,
 * saveToCache and applyCache work on lists that toHotspots builds from scan results. connect and
 * forget add and drop a network along with its stored password. setUp initialises the WifiHelper
 * singleton and starts the server before each test.
 */
package com.sydelia.wifix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sydelia.wifix.TestSupport;
import com.sydelia.wifix.data.AppConstants;
import com.sydelia.wifix.data.crypto.AesCipher;
import com.sydelia.wifix.data.crypto.AesDecipher;
import com.sydelia.wifix.data.entity.WifiHotspots;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The password server round trip through WifiHelper and the stand-in, and the list rules WifiHelper owns. */
@RunWith(RobolectricTestRunner.class)
public class WifiHelperTest {
    static final String WPA = "[WPA2-PSK-CCMP][ESS]";
    Context context;

    /**
     * Captures the listener callback, with code starting at -1 so await can tell no answer has
     * come yet.
     */
    static class Answer implements WifiHelper.HotspotQueryListener {
        Object result;
        int code = -1;

        @Override
        public void onScanResult(Object result, int code) {
            this.result = result;
            this.code = code;
        }
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        WifiHelper.getInstance().init(context);
        StandInServer.start();
    }

    private List<WifiHotspots> scanned(String... ssidCapsPairs) {
        TestSupport.givenWifi(true, ssidCapsPairs);
        return WifiHelper.toHotspots(TestSupport.wifiManager().getScanResults());
    }

    /**
     * Idles until the listener has set a code. The idleUntil result is ignored, so on a timeout
     * the answer comes back with code -1 and the caller's assertions fail instead.
     */
    private static Answer await(final Answer answer) {
        TestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer.code != -1;
            }
        });
        return answer;
    }

    /**
     * Passes AppConstants.QUERY_TYPE through to querySpots, then waits for the asynchronous answer
     * before returning.
     */
    private Answer query(List<WifiHotspots> spots) {
        Answer answer = new Answer();
        WifiHelper.querySpots(context, spots, AppConstants.QUERY_TYPE, answer);
        return await(answer);
    }

    @Test
    public void aHotspotNobodySharedGets301AndAStoppedServerTheConnectError() {
        List<WifiHotspots> spots = scanned("NobodyShared", WPA);
        Answer none = query(spots);
        assertEquals(301, none.code);
        assertNull(none.result);
        // The hotspot's password state stays 0 when the server has no password for it.
        assertEquals(0, spots.get(0).getPasswordState());

        // With the server down the listener is still called, now with code 192 and no result.
        StandInServer.stop();
        try {
            Answer down = query(spots);
            assertEquals(192, down.code);
            assertNull(down.result);
        } finally {
            StandInServer.start();
        }
    }

    @Test
    public void listRulesKeepOneSupportedEntryPerSsidAndCarryServerAnswers() {
        // Five scan entries: two WPA2 twins, an empty SSID, an EAP network and an open one. Only
        // the second twin, which has a password and state 1, and Open survive, so the empty SSID
        // and EAP entries are dropped and the twins collapse to one.
        List<WifiHotspots> spots = scanned("Twin", WPA, "Twin", WPA, "", "[ESS]", "Corp", "[WPA2-EAP-CCMP][ESS]", "Open", "[ESS]");
        WifiHotspots weakerTwin = spots.get(1);
        weakerTwin.setPasswords(Arrays.asList("twinpass"));
        weakerTwin.setPasswordState(1);

        List<WifiHotspots> kept = WifiHelper.filterHotspots(spots);
        assertEquals(2, kept.size());
        assertTrue(kept.get(0) == weakerTwin);
        assertEquals("Open", kept.get(1).getSsid());
        // Joined without typing: a key from the server or open; not the other, unsaved twin.
        assertEquals(kept, WifiHelper.getOpenHotspots(Arrays.asList(spots.get(0), weakerTwin, kept.get(1))));

        // saveToCache stores the kept entries, and applyCache puts their passwords back on fresh
        // scan objects. The second rescanned entry gets "twinpass" while the first, with the same
        // SSID, stays without one, so the cache matches entries by more than the SSID alone.
        Map<String, WifiHotspots> cache = new HashMap<String, WifiHotspots>();
        WifiHelper.saveToCache(kept, cache);
        List<WifiHotspots> rescanned = new ArrayList<WifiHotspots>(WifiHelper.toHotspots(TestSupport.wifiManager().getScanResults()));
        WifiHelper.applyCache(cache, rescanned);
        assertEquals(Arrays.asList("twinpass"), rescanned.get(1).getPasswords());
        assertFalse(rescanned.get(0).hasPassword());
    }

    @Test
    public void connectKeepsThePasswordEncryptedAndForgetDropsNetworkAndPassword() {
        // connect stores the password encrypted. So the native keys are prepared first, and both
        // AES singletons are set up with the same getAK and getIK values, letting decrypt undo
        // what connect stored.
        EncriptionJni jni = EncriptionJni.getInstance();
        jni.init(context);
        jni.prepare(context);
        AesCipher.getInstance().init("AES/CBC/PKCS5Padding", EncriptionJni.getAK(), EncriptionJni.getIK());
        AesDecipher.getInstance().init("AES/CBC/PKCS5Padding", EncriptionJni.getAK(), EncriptionJni.getIK());
        WifiHotspots home = scanned("HomeNet", WPA).get(0);
        home.setPasswords(Arrays.asList("hunter22"));

        // connect returns the new network id or -1, and getNetworkId must find the same id from
        // the hotspot afterwards.
        int id = WifiHelper.getInstance().connect(home);
        assertNotEquals(-1, id);
        assertEquals(id, WifiHelper.getInstance().getNetworkId(home));
        String stored = NetworkUtil.getStoredPassword("HomeNet");
        // The stored form must differ from the plain text and decrypt back to it.
        assertNotEquals("hunter22", stored);
        assertEquals("hunter22", AesCipher.getInstance().decrypt(stored));

        // forget reports success, after which getNetworkId gives -1 and no password is stored for
        // the SSID.
        assertTrue(WifiHelper.getInstance().forget(home));
        assertEquals(-1, WifiHelper.getInstance().getNetworkId(home));
        assertNull(NetworkUtil.getStoredPassword("HomeNet"));
    }
}
