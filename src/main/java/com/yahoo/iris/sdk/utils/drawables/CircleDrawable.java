/*
 * Draws a filled oval whose intrinsic width and height both equal the given size, so it is a
 * circle when given square bounds; setColor repaints only when the color actually changes.
 */
package com.yahoo.iris.sdk.utils.drawables;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * Encapsulates drawing a circle.
 */
public abstract class CircleDrawable extends ShapeDrawable {

    public CircleDrawable(int size) {
        super(new OvalShape());
        setIntrinsicWidth(size);
        setIntrinsicHeight(size);
    }

    /**
     * Set drawable color
     */
    public final void setColor(int color) {
        Paint paint = getPaint();
        if (paint.getColor() == color) {
            return;
        }
        paint.setColor(color);
        invalidateSelf();
    }
}
