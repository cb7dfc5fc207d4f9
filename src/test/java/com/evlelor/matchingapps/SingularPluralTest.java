/*
 * Plays the has/have screen: eleven questions, each answered with the Has or Have button, and one
 * star per question that turns green for a right answer and red for a wrong one. answerEleven
 * answers the first given number right and the rest wrong, then returns the result dialog. The
 * tests check the message, the picture and the clapping for each outcome, the continue button
 * resetting the stars, and the first sixty parsed questions.
 */
package com.evlelor.matchingapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;

public class SingularPluralTest extends LauncherTest {

    /**
     * One star view per question, in answer order.
     */
    static final int[] STARS = {R.id.imageView15, R.id.imageView22, R.id.imageView23, R.id.imageView24,
            R.id.imageView25, R.id.imageView26, R.id.imageView27, R.id.imageView28, R.id.imageView29,
            R.id.imageView30, R.id.imageView31};

    static int star(SingularPlural screen, int position) {
        return resId(((ImageView) screen.findViewById(STARS[position])).getDrawable());
    }

    /** Answers the first rightAnswers questions right and the rest of the eleven wrong. */
    static Dialog answerEleven(SingularPlural screen, int rightAnswers) {
        for (int i = 0; i < STARS.length; i++) {
            // No dialog may show before the eleventh answer.
            assertNull(ShadowDialog.getLatestDialog());
            // The question on screen must be the one held in the screen's question field.
            assertEquals(screen.question, ((TextView) screen.findViewById(R.id.question)).getText().toString());
            boolean right = i < rightAnswers;
            boolean has = screen.answer.equalsIgnoreCase("has");
            // A right answer presses the button that matches the answer and a wrong one presses
            // the other. For answer "Have" with right false, has is false and has == right is
            // true, so btnHas is pressed.
            screen.findViewById(has == right ? R.id.btnHas : R.id.btnHave).performClick();
            assertEquals(right ? R.drawable.star_green : R.drawable.star_red, star(screen, i));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static String result(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.txtResult)).getText().toString();
    }

    @Test
    public void elevenRightAnswersShowGoodResult() {
        SingularPlural screen = open(R.id.btnSingularPlural, SingularPlural.class);
        Dialog dialog = answerEleven(screen, 11);
        assertEquals("Excellent. Want to continue?", result(dialog));
        assertEquals(R.drawable.goodjob2, resId(((ImageView) dialog.findViewById(R.id.resImage)).getDrawable()));
        assertTrue(screen.mpClapping.isPlaying());

        dialog.findViewById(R.id.button2).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void moreWrongThanRightShowsSadResultAndContinueResetsStars() {
        SingularPlural screen = open(R.id.btnSingularPlural, SingularPlural.class);
        // Five right and six wrong give the sad result.
        Dialog dialog = answerEleven(screen, 5);
        assertEquals("Well Tried! Want to continue?", result(dialog));
        assertEquals(R.drawable.sad, resId(((ImageView) dialog.findViewById(R.id.resImage)).getDrawable()));

        dialog.findViewById(R.id.button3).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        for (int i = 0; i < STARS.length; i++) {
            assertEquals(R.drawable.star, star(screen, i));
        }
        // Clears the recorded dialog so that answerEleven's no-dialog check holds for the next
        // round.
        ShadowDialog.reset();
        // Six right of eleven already gives the excellent message, so the split between the two
        // outcomes lies between five and six right answers.
        assertEquals("Excellent. Want to continue?", result(answerEleven(screen, 6)));

        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void first60QuestionsHaveQuestionAndHasOrHave() throws Exception {
        SingularPlural screen = open(R.id.btnSingularPlural, SingularPlural.class);
        // questionsLst is private, so it is read by reflection.
        Field field = SingularPlural.class.getDeclaredField("questionsLst");
        field.setAccessible(true);
        List<?> questions = (List<?>) field.get(screen);
        // subList throws if fewer than sixty questions were parsed. Answers must be exactly "Has"
        // or "Have", case included, although answerEleven compares them ignoring case.
        for (Object item : questions.subList(0, 60)) {
            Questions questionAndAnswer = (Questions) item;
            assertFalse(questionAndAnswer.getQuestion().trim().isEmpty());
            assertTrue(questionAndAnswer.getAnswer().matches("Has|Have"));
        }
    }
}
