/*
 * Plays the even-odd screen by dropping its eight number buttons, read from their tags, into the
 * even or odd box. sortAll asserts that no dialog appears before the last drop, and that each
 * right drop moves the button into its box and plays the success sound. The tests cover a new
 * round started as a fresh activity, the release of sound and speech, the numbers randInt deals,
 * and drops that must not count.
 */
package com.evlelor.matchingapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EvenOddTest extends LauncherTest {

    static final int[] NUMBERS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8};

    static int number(View button) {
        return Integer.parseInt(button.getTag().toString());
    }

    /** Drops every number into its box and returns the dialog that the end of the last drag opens. */
    static Dialog sortAll(EvenOdd screen) {
        for (int id : NUMBERS) {
            assertNull(ShadowDialog.getLatestDialog());
            View button = screen.findViewById(id);
            // Parity picks the box: 42 % 2 == 0 sends 42 to layEven, and 17 goes to layOdd.
            View box = screen.findViewById(number(button) % 2 == 0 ? R.id.layEven : R.id.layOdd);
            drop(box, button);
            assertSame(box, button.getParent());
            assertTrue(screen.mpSuccess.isPlaying());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back must not dismiss the result dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void sortingAllEightOffersNewRoundOrExit() {
        EvenOdd screen = open(R.id.btnEvenOdd, EvenOdd.class);
        // button3 starts another EvenOdd and finishes this one, so a new round is a new activity
        // rather than a reset.
        sortAll(screen).findViewById(R.id.button3).performClick();
        assertTrue(screen.isFinishing());
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(EvenOdd.class.getName(), again.getComponent().getClassName());

        // Clears the recorded dialog so that sortAll's no-dialog check holds for the new screen.
        ShadowDialog.reset();
        ActivityController<EvenOdd> nextRound = Robolectric.buildActivity(EvenOdd.class, again).setup();
        EvenOdd next = nextRound.get();
        sortAll(next).findViewById(R.id.button2).performClick();
        assertTrue(next.isFinishing());
        // Destroying the activity must release both media players and shut down text-to-speech.
        nextRound.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(next.mpSuccess).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(next.mpFail).getState());
        assertTrue(shadowOf(next.tts).isShutdown());
    }

    @Test
    public void numbersAreFourEvenAndFourOddDistinctFromOneTo99() {
        for (int round = 0; round < 200; round++) {
            // Each call must return eight distinct numbers from 1 to 99, four of them even. Two
            // hundred calls cover many random draws.
            List<Integer> numbers = new EvenOdd().randInt(1, 99);
            Set<Integer> evens = new HashSet<>();
            for (int n : numbers) {
                assertTrue(n >= 1 && n <= 99);
                if (n % 2 == 0) {
                    evens.add(n);
                }
            }
            assertEquals(8, new HashSet<>(numbers).size());
            assertEquals(4, evens.size());
        }
    }

    @Test
    public void wrongBoxElsewhereOrSameBoxAgainAndLeftRoundDoNotCount() {
        EvenOdd screen = open(R.id.btnEvenOdd, EvenOdd.class);
        View button = screen.findViewById(R.id.btn1);
        View grid = screen.findViewById(R.id.gridLayout);
        // A drop on layEvenOdd, outside both boxes, leaves the button in the grid and plays no
        // fail sound.
        drop(screen.findViewById(R.id.layEvenOdd), button);
        assertSame(grid, button.getParent());
        assertFalse(screen.mpFail.isPlaying());

        drop(screen.findViewById(number(button) % 2 == 0 ? R.id.layOdd : R.id.layEven), button);
        assertSame(grid, button.getParent());
        assertTrue(screen.mpFail.isPlaying());
        assertFalse(screen.mpSuccess.isPlaying());
        View own = screen.findViewById(number(button) % 2 == 0 ? R.id.layEven : R.id.layOdd);
        drop(own, button);
        drop(own, button);
        // Across the outside drop, the wrong-box drop and two drops on the right box, totalDragged
        // must be exactly 2.
        assertEquals(2, screen.totalDragged);

        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());
        // A screen opened after leaving must again take all eight drops before its dialog, so no
        // progress carries over.
        sortAll(open(R.id.btnEvenOdd, EvenOdd.class));
    }
}
