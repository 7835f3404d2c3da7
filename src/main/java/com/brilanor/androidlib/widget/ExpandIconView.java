/*
 * Draws one grey chevron and turns it by rotating the whole view, so onDraw always draws the same
 * shape and only the view's rotation tracks the state.
 */
package com.brilanor.androidlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An arrow that points down while collapsed (state 0) and up while expanded (state 1).
 */
public class ExpandIconView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ExpandIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff888888);
        paint.setStrokeWidth(4f);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Any state other than 1 rotates to 0 degrees. The animated branch goes through the view's
     * property animator over 150 ms.
     */
    public void setState(int state, boolean animate) {
        float rotation = state == 1 ? 180f : 0f;
        if (animate) {
            animate().rotation(rotation).setDuration(150L);
        } else {
            setRotation(rotation);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Points are fractions of the current size. At 100x100 the lines run (20,35) to (50,65) to
        // (80,35), a V with its tip at the bottom.
        canvas.drawLine(w * 0.2f, h * 0.35f, w * 0.5f, h * 0.65f, paint);
        canvas.drawLine(w * 0.5f, h * 0.65f, w * 0.8f, h * 0.35f, paint);
    }
}
