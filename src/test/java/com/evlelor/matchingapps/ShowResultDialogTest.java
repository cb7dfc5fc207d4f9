/*
 * Shows the result dialog over the launcher twice with a given message, and checks that the
 * message appears and that either button closes the dialog.
 */
package com.evlelor.matchingapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class ShowResultDialogTest extends LauncherTest {

    @Test
    public void showsTextAndEitherButtonCloses() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each pass builds a fresh dialog, so both buttons are tried against the same text.
        for (int button : new int[]{R.id.button3, R.id.button2}) {
            new ShowResultDialog().showRatingDialogBox(screen, "7 of 11 right");
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("7 of 11 right", ((TextView) dialog.findViewById(R.id.textView2)).getText().toString());
            dialog.findViewById(button).performClick();
            // Runs queued main-thread work before checking that the dialog has closed.
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
        }
    }
}
