/*
 * Plays the complete-the-image screen by dispatching drag events. A piece belongs to the slot
 * whose tag has the same second underscore-separated part. solve drops all four pieces, checking
 * speech, sound and the slot picture at each step, and returns the dialog that the last match
 * opens. The tests cover wrong drops, a drop on a filled slot, No, the up arrow, and a second
 * round through Yes.
 */
package com.evlelor.matchingapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class CompleteTheImageTest extends LauncherTest {

    static final int[] PIECES = {R.id.dragImg1, R.id.dragImg2, R.id.dragImg3, R.id.dragImg4};
    static final int[] SLOTS = {R.id.dropImg1, R.id.dropImg2, R.id.dropImg3, R.id.dropImg4};

    /**
     * Takes the part between the first and second underscore, so "a_b_c" gives "b". A tag without
     * an underscore throws ArrayIndexOutOfBoundsException.
     */
    static String entry(View view) {
        return view.getTag().toString().split("_")[1];
    }

    /**
     * Returns the first slot, in SLOTS order, whose entry matches the piece's when own is true or
     * differs from it when own is false; fails the test if there is none.
     */
    static View slot(CompleteTheImage screen, View piece, boolean own) {
        for (int id : SLOTS) {
            View slot = screen.findViewById(id);
            if (entry(slot).equals(entry(piece)) == own) {
                return slot;
            }
        }
        throw new AssertionError("no such slot");
    }

    static String spoken(CompleteTheImage screen) {
        return shadowOf(screen.tts).getLastSpokenText();
    }

    /** Drops each piece on its own slot and returns the dialog that the fourth match opens. */
    static Dialog solve(CompleteTheImage screen) {
        for (int id : PIECES) {
            View piece = screen.findViewById(id);
            View slot = slot(screen, piece, true);
            assertEquals(R.drawable.questionmark, resId(slot.getBackground()));
            drop(slot, piece);
            // The filled picture is the drawable named by the piece's whole tag, so a correct drop
            // copies the piece's picture into the slot.
            int filled = screen.getResources().getIdentifier(piece.getTag().toString(), "drawable", screen.getPackageName());
            assertEquals(filled, resId(slot.getBackground()));
            assertEquals("Correct", spoken(screen));
            assertTrue(screen.mpSuccess.isPlaying());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back must leave the dialog up, so the round ends only through its buttons.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertEquals("Excellent.. Want to continue ?", ((TextView) dialog.findViewById(R.id.txtResult)).getText().toString());
        return dialog;
    }

    @Test
    public void fourMatchesOpenDialogAndNoCloses() {
        CompleteTheImage screen = open(R.id.btnCompleteTheImage, CompleteTheImage.class);
        solve(screen).findViewById(R.id.button2).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongDropFillsNothingAndSolvedSlotTakesNoMore() {
        CompleteTheImage screen = open(R.id.btnCompleteTheImage, CompleteTheImage.class);
        View piece = screen.findViewById(R.id.dragImg1);
        View other = slot(screen, piece, false);
        drop(other, piece);
        assertEquals("Wrong", spoken(screen));
        assertTrue(screen.mpFail.isPlaying());
        assertEquals(R.drawable.questionmark, resId(other.getBackground()));

        View own = slot(screen, piece, true);
        drop(own, piece);
        // This drop puts another piece on a slot already filled. The spoken text must stay
        // "Correct", and resultCount is expected to be 2.
        drop(own, screen.findViewById(R.id.dragImg2));
        assertEquals("Correct", spoken(screen));
        assertEquals(2, screen.resultCount);
    }

    @Test
    public void yesDealsPlayableRoundAndUpArrowCloses() {
        CompleteTheImage screen = open(R.id.btnCompleteTheImage, CompleteTheImage.class);
        Dialog first = solve(screen);
        first.findViewById(R.id.button3).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(first.isShowing());
        assertFalse(screen.isFinishing());
        // Solving again checks that every slot shows the question mark once more, so Yes reset the
        // board on the same activity.
        solve(screen);

        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());
    }
}
