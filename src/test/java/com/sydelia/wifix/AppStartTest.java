package com.sydelia.wifix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydelia.wifix.ui.activity.WifiXEntryActivity;
import com.sydelia.wifix.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, as a phone starts it: WifixApplication, the splash, its hop to the entry screen with Wi-Fi on and
 * three access points in range. It prints what the entry screen shows (the README's start command runs this test).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsFromSplashAndListsTheAccessPointsOnTheEntryScreen() {
        TestSupport.givenWifi(true, "CoffeeShop", "[ESS]", "HomeNet", "[WPA2-PSK-CCMP][ESS]", "Library-Free", "[ESS]");
        final WifiXEntryActivity entry = TestSupport.startApp();
        final StringBuilder screen = new StringBuilder();
        TestSupport.idleUntil(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                screen.setLength(0);
                describe(entry.getWindow().getDecorView(), "", screen);
                return screen.indexOf("HomeNet") >= 0;
            }
        });
        System.out.println("== WifiXEntryActivity shows:\n" + screen);
        assertTrue(screen.indexOf("CoffeeShop") >= 0);
        assertTrue(screen.indexOf("HomeNet") >= 0);
        assertTrue(screen.indexOf("Library-Free") >= 0);
        assertEquals(1, PrefUtil.getInt(entry, "splash", 0)); // the ad server's settings
    }

    private static void describe(View view, String indent, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = "";
            try {
                id = view.getId() > 0 ? "#" + view.getResources().getResourceEntryName(view.getId()) + " " : "";
            } catch (android.content.res.Resources.NotFoundException generatedId) {
                id = "";
            }
            out.append(indent).append(view.getClass().getSimpleName()).append(' ').append(id)
                    .append('"').append(((TextView) view).getText()).append("\"\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
