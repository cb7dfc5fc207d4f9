/*
 * Opens each game screen from its launcher button and checks that the started screen's layout
 * holds a view that belongs to it.
 */
package com.evlelor.matchingapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;

public class MainActivityTest extends LauncherTest {

    @Test
    public void eachButtonStartsItsScreen() {
        // Each row holds the launcher button id, the screen class that button must start, and a
        // view id the started screen must contain.
        Object[][] screens = {
                {R.id.btnCountSimilarImage, CountSimilarImage.class, R.id.imageView13},
                {R.id.btnCompleteTheImage, CompleteTheImage.class, R.id.dropImg4},
                {R.id.btnEvenOdd, EvenOdd.class, R.id.gridLayout},
                {R.id.btnSingularPlural, SingularPlural.class, R.id.imageView31},
                {R.id.btnCollectSimilarObject, CollectSimilarObject.class, R.id.fab},
        };
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = open((Integer) screen[0], (Class<Activity>) screen[1]);
            assertNotNull(activity.findViewById((Integer) screen[2]));
            // Only the complete-the-image screen receives an extra, so only it is checked for the
            // appType value.
            if (activity instanceof CompleteTheImage) {
                assertEquals("completeImg", ((CompleteTheImage) activity).appType);
            }
        }
    }
}
