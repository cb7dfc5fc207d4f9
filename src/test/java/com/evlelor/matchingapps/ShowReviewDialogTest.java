/*
 * Drives the rating prompt that each launcher start checks, by seeding the "apprater" preferences
 * with a launch count and a first-launch time before building MainActivity. The tests cover when
 * the prompt appears, that the rate button opens a view intent and stops later prompts, and that
 * the other two buttons reset both stored values to zero.
 */
package com.evlelor.matchingapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class ShowReviewDialogTest extends LauncherTest {

    /**
     * One day is 86,400,000 ms, held as a long so that days * DAY below cannot overflow int.
     */
    static final long DAY = 24 * 60 * 60 * 1000L;

    SharedPreferences prefs;

    @Before
    public void openPreferences() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE);
    }

    /**
     * Seeds the launch count and a first-launch time the given number of days back, then builds
     * the launcher, whose start adds one to the count.
     */
    MainActivity launchAfter(long launches, long days) {
        prefs.edit().putLong("launch_count", launches)
                .putLong("date_firstlaunch", System.currentTimeMillis() - days * DAY).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void laterLaunchAfterTenDaysShowsPromptAndRateOpensStoreForGood() {
        MainActivity launcher = launchAfter(1, 11);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The seeded count of 1 plus this launch gives 2.
        assertEquals(2, prefs.getLong("launch_count", 0));

        dialog.findViewById(R.id.button3).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(prefs.getBoolean("dontshowagain", false));
        assertFalse(dialog.isShowing());
        launchAfter(1, 11);
        // A later launch under the same conditions opens no new dialog, so the earlier one is
        // still the latest.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void noPromptOnFirstLaunchOrBeforeTenDays() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, prefs.getLong("launch_count", 0));
        assertTrue(prefs.getLong("date_firstlaunch", 0) > 0);
        // Six launches at nine days still bring no prompt.
        launchAfter(5, 9);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void laterAndNoThanksResetTheCounts() {
        for (int button : new int[]{R.id.button2, R.id.button1}) {
            launchAfter(3, 20);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(button).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
            assertEquals(0, prefs.getLong("launch_count", -1));
            assertEquals(0, prefs.getLong("date_firstlaunch", -1));
        }
    }
}
