/*
 * Tests the rules PasswordDialog applies when confirm is pressed, and the floating window's show,
 * hide and drag behaviour. confirm opens a fresh dialog for each typed password on a bare
 * Activity, types it, clicks confirm, and collects what the shared Confirms listener received. The
 * second test toggles the preferences that FloatViewManager reads before showing, then drags the
 * window found through the shadow window manager.
 */
package com.sydelia.wifix.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.sydelia.wifix.ui.activity.WifiXSettingActivity;
import com.sydelia.wifix.ui.widget.floatview.FloatViewManager;
import com.sydelia.wifix.ui.widget.floatview.FloatWindowView;
import com.sydelia.wifix.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowSettings;

/** The rules the password dialog and the floating window keep. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    /**
     * Records the password each time confirm is accepted. The dialog field must point at the
     * dialog being clicked, because onClick reads from that field, not from its DialogInterface
     * argument.
     */
    static class Confirms implements DialogInterface.OnClickListener {
        final List<String> passwords = new ArrayList<String>();
        PasswordDialog dialog;

        @Override
        public void onClick(DialogInterface d, int which) {
            passwords.add(dialog.getPassword());
        }
    }

    /**
     * Returns the accepted passwords in typed order, checking for each entry that acceptance, the
     * dialog still showing, and the error view agree.
     */
    private static List<String> confirm(boolean loose, String... typed) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Confirms confirms = new Confirms();
        for (String password : typed) {
            // A new dialog for each password keeps a refused, still-open dialog from carrying its
            // state into the next entry.
            PasswordDialog dialog = new PasswordDialog(activity, 112);
            dialog.setLooseMode(loose);
            confirms.dialog = dialog;
            dialog.setOnConfirmListener(confirms);
            dialog.showDialog();
            dialog.passwordInput.setText(password);
            dialog.confirmButton.performClick();
            // Acceptance is judged by whether the listener has recorded this exact string, so a
            // duplicate that was accepted earlier would count as taken.
            boolean taken = confirms.passwords.contains(password);
            // A refused password keeps the dialog open and says why.
            assertEquals(password, !taken, dialog.dialog.isShowing());
            assertEquals(password, !taken, dialog.errorView.getVisibility() == View.VISIBLE);
        }
        return confirms.passwords;
    }

    @Test
    public void wpaKeysOnlyOutsideLooseModeAndNeverAnEmptyPassword() {
        String hex = "0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef";
        // Outside loose mode, the empty string and the five-character "short" are refused. The
        // eight-character "12345678" and the 64 hex digits are taken. The same 64 characters with
        // 'g' in place of 'f' are refused as not hex.
        List<String> strict = confirm(false, "", "short", "12345678", hex, hex.replace('f', 'g'));
        assertEquals(2, strict.size());
        assertEquals("12345678", strict.get(0));
        assertEquals(hex, strict.get(1));

        // Loose mode takes five characters but still refuses the empty string.
        List<String> loose = confirm(true, "", "abcde");
        assertEquals(1, loose.size());
        assertEquals("abcde", loose.get(0));
    }

    @Test
    public void floatingWindowShowsUnlessTheUserTurnedItOff() {
        Context context = RuntimeEnvironment.getApplication();
        // The overlay permission is granted first, so only the preferences decide whether the
        // window shows.
        ShadowSettings.setCanDrawOverlays(true);
        FloatViewManager.show(context, 3);
        assertTrue(FloatViewManager.isShowing());
        FloatViewManager.hide(context);
        assertFalse(FloatViewManager.isShowing());

        // With user_set_show_free set, the float preference decides: false keeps show from putting
        // up the window, and true lets it.
        PrefUtil.putBoolean(context, "user_set_show_free", true);
        PrefUtil.putBoolean(context, WifiXSettingActivity.floatEnableKey, false);
        FloatViewManager.show(context, 3);
        assertFalse(FloatViewManager.isShowing());
        PrefUtil.putBoolean(context, WifiXSettingActivity.floatEnableKey, true);
        FloatViewManager.show(context, 3);
        assertTrue(FloatViewManager.isShowing());
        // A drag on the right half ends at the right edge, the whole window on screen.
        WindowManager windows = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The float window is taken as the first view the shadow window manager holds.
        View window = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().get(0);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // The touch goes down 10 pixels from the right edge, moves 100 pixels left and is released
        // there, with y fixed at 300. With a width of 480, the release is at 370, still in the
        // right half, so x ends at 480 minus viewWidth.
        int[][] moves = {{MotionEvent.ACTION_DOWN, width - 10}, {MotionEvent.ACTION_MOVE, width - 110}, {MotionEvent.ACTION_UP, width - 110}};
        for (int[] move : moves) {
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], move[1], 300, 0));
        }
        assertEquals(width - FloatWindowView.viewWidth, ((WindowManager.LayoutParams) window.getLayoutParams()).x);
        FloatViewManager.dismiss(context);
    }
}
