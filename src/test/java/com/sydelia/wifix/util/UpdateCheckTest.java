/*
 * Tests the About screen's update check against StandInServer. With the server running, the check
 * shows an AlertDialog naming the newer version, and its positive button opens a market page. With
 * the server stopped, a toast reports the failure and no dialog stays open. Both tests idle the
 * looper until the dialog or toast appears.
 */
package com.sydelia.wifix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.sydelia.wifix.R;
import com.sydelia.wifix.TestSupport;
import com.sydelia.wifix.ui.activity.WifiXAboutActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The update check from the About screen, against the stand-in's version file (versionCode 2 > the app's 1). */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * Fails the test when idleUntil gives up before the condition holds.
     */
    private static void await(Callable<Boolean> condition) {
        assertTrue(TestSupport.idleUntil(condition));
    }

    @Test
    public void aNewerVersionIsOfferedAndItsPageOpened() {
        StandInServer.start();
        final WifiXAboutActivity about = Robolectric.buildActivity(WifiXAboutActivity.class).setup().get();
        about.findViewById(R.id.about_check_update).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Until the answer arrives, the latest dialog may be null or of another kind, and
                // instanceof is false for null, so the wait keeps going.
                return ShadowDialog.getLatestDialog() instanceof AlertDialog;
            }
        });
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title is looked up by the appcompat id because the dialog is the support
        // AlertDialog.
        TextView title = (TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("New version 1.1.0", title.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle lets the click's posted work start the activity before the started intent is read.
        TestSupport.idle();
        Intent opened = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.sydelia.wifix", opened.getDataString());
    }

    @Test
    public void aFailedManualCheckSaysSo() {
        // Stopping the server makes the check fail, and the finally block starts it again so the
        // server is back up whether or not the assertions pass.
        StandInServer.stop();
        try {
            WifiXAboutActivity about = Robolectric.buildActivity(WifiXAboutActivity.class).setup().get();
            about.findViewById(R.id.about_check_update).performClick();
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ShadowToast.getTextOfLatestToast() != null;
                }
            });
            assertEquals("Could not check for updates", ShadowToast.getTextOfLatestToast());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Passes when no dialog was ever shown or the last one is closed.
            assertTrue(dialog == null || !dialog.isShowing());
        } finally {
            StandInServer.start();
        }
    }
}
