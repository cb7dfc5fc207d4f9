/*
 * Opens the collect screen from its launcher button, checks that the toolbar serves as the action
 * bar, and checks the text of the snackbar its floating button shows.
 */
package com.evlelor.matchingapps;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class CollectSimilarObjectTest extends LauncherTest {

    @Test
    public void floatingButtonShowsSnackbar() {
        CollectSimilarObject screen = open(R.id.btnCollectSimilarObject, CollectSimilarObject.class);
        screen.getSupportActionBar().setTitle("Collect");
        assertEquals("Collect", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        screen.findViewById(R.id.fab).performClick();
        // The snackbar appears through queued main-thread work, so the looper must idle before its
        // text view can be found.
        ShadowLooper.idleMainLooper();
        TextView text = screen.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Replace with your own action", text.getText().toString());
    }
}
