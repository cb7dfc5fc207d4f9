/*
 * Draws a DrawView onto a 40 by 40 bitmap canvas and checks, through Robolectric's record of
 * canvas calls, that exactly two black lines form an X over the square from (0,0) to (20,20).
 */
package com.evlelor.matchingapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCanvas;

public class DrawViewTest extends LauncherTest {

    @Test
    public void drawsBlackXOverTopLeftSquare() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawView view = new DrawView(screen);
        screen.setContentView(view);
        Canvas canvas = new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        view.draw(canvas);

        ShadowCanvas drawn = shadowOf(canvas);
        assertEquals(2, drawn.getLinePaintHistoryCount());
        // The first line runs from top-left to bottom-right and the second from top-right to
        // bottom-left. The zero tolerance below demands exact coordinates.
        float[][] lines = {{0, 0, 20, 20}, {20, 0, 0, 20}};
        for (int i = 0; i < 2; i++) {
            ShadowCanvas.LinePaintHistoryEvent line = drawn.getDrawnLine(i);
            assertEquals(lines[i][0], line.startX, 0);
            assertEquals(lines[i][1], line.startY, 0);
            assertEquals(lines[i][2], line.stopX, 0);
            assertEquals(lines[i][3], line.stopY, 0);
            assertEquals(Color.BLACK, line.paint.getColor());
        }
    }
}
