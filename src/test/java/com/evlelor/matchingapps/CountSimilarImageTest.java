/*
 * Plays the count screen: thirteen tiles where one picture repeats and the rest show once, and
 * four buttons of which one shows the repeat count. Helpers read the count from the tiles'
 * drawable resource ids and find the right button or a wrong one. The tests check the sounds, that
 * a right answer deals a new round, and that a wrong one keeps the round.
 */
package com.evlelor.matchingapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CountSimilarImageTest extends LauncherTest {

    static final int[] TILES = {R.id.imageView, R.id.imageView2, R.id.imageView3, R.id.imageView4,
            R.id.imageView5, R.id.imageView6, R.id.imageView7, R.id.imageView8, R.id.imageView9,
            R.id.imageView10, R.id.imageView11, R.id.imageView12, R.id.imageView13};
    static final int[] BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};

    /** How many tiles show the picture that repeats; every other picture shows once. */
    static int repeated(CountSimilarImage screen) {
        Map<Integer, Integer> counts = new HashMap<>();
        for (int tile : TILES) {
            // Counts tiles per drawable resource id.
            counts.merge(resId(((ImageView) screen.findViewById(tile)).getDrawable()), 1, Integer::sum);
        }
        int repeats = Collections.max(counts.values());
        // One picture shown r times plus 13 - r single pictures gives 13 - r + 1 distinct ids, so
        // r = 4 gives 10.
        assertEquals(13 - repeats + 1, counts.size());
        return repeats;
    }

    /**
     * When showingCount is true, returns the first button whose text equals the count; when false,
     * the first whose text differs.
     */
    static TextView button(CountSimilarImage screen, boolean showingCount) {
        String count = String.valueOf(repeated(screen));
        for (int id : BUTTONS) {
            TextView button = screen.findViewById(id);
            if (button.getText().toString().equals(count) == showingCount) {
                return button;
            }
        }
        throw new AssertionError("no such button");
    }

    @Test
    public void rightCountPlaysSuccessAndDealsNewRound() {
        CountSimilarImage screen = open(R.id.btnCountSimilarImage, CountSimilarImage.class);
        ImageView lastTile = screen.findViewById(R.id.imageView13);
        TextView right = button(screen, true);
        // Blanking a tile after picking the button leaves a tile with no picture unless the click
        // redeals the board, so the later repeated call proves a new round.
        lastTile.setImageDrawable(null);

        right.performClick();
        assertTrue(screen.mpSuccess.isPlaying());
        assertFalse(screen.mpFail.isPlaying());
        assertEquals(screen.answer, repeated(screen));
        button(screen, true);

        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void everyRoundShowsTheCountOnOneButtonOnly() {
        CountSimilarImage screen = open(R.id.btnCountSimilarImage, CountSimilarImage.class);
        // Sixty random deals give many chances to catch a round where the count is missing or
        // shown on two buttons.
        for (int round = 0; round < 60; round++) {
            int showing = 0;
            for (int id : BUTTONS) {
                showing += ((TextView) screen.findViewById(id)).getText().toString().equals(String.valueOf(screen.answer)) ? 1 : 0;
            }
            assertEquals(1, showing);
            button(screen, true).performClick();
        }
    }

    @Test
    public void wrongCountPlaysFailAndKeepsRound() {
        CountSimilarImage screen = open(R.id.btnCountSimilarImage, CountSimilarImage.class);
        int answer = repeated(screen);
        ImageView lastTile = screen.findViewById(R.id.imageView13);
        int lastPicture = resId(lastTile.getDrawable());

        button(screen, false).performClick();
        assertTrue(screen.mpFail.isPlaying());
        assertFalse(screen.mpSuccess.isPlaying());
        assertEquals(answer, screen.answer);
        // An unchanged last tile shows that the wrong answer did not redeal the board.
        assertEquals(lastPicture, resId(lastTile.getDrawable()));
    }
}
