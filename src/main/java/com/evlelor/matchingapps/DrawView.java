/*
 * A plain view that paints a small black X, two crossing 20-pixel diagonals from the top-left
 * corner, with one shared Paint.
 */
package com.evlelor.matchingapps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class DrawView extends View {

    Paint paint;

    public DrawView(Context context) {
        super(context);
        paint = new Paint();
        paint.setColor(Color.BLACK);
    }

    @Override
    public void onDraw(Canvas canvas){

        canvas.drawLine(0, 0, 20, 20, paint);

        canvas.drawLine(20, 0, 0, 20, paint);

    }
}
