/*
 * Draws centered text, bold and white by default, on top of the circle. onBoundsChange rebuilds a
 * StaticLayout sized to the new bounds and computes the offset that centers it; draw translates
 * the canvas by that offset and draws the layout. When the text is empty, both steps are skipped
 * and only the circle shows.
 */
package com.yahoo.iris.sdk.utils.drawables;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.yahoo.iris.sdk.utils.PreconditionUtils;

public final class TextCircleDrawable extends CircleDrawable {
    private final TextPaint textPaint;
    private final String text;
    private StaticLayout textLayout;
    private int textX, textY;
    private int width, height;

    public TextCircleDrawable(String text, int size) {
        super(size);
        this.text = text;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(Color.WHITE);
        invalidateLayout();
    }

    /**
     * Invalidates layout cache
     */
    private void invalidateLayout() {
        textLayout = null;
        // A null layout and a textY of -1 mark the cache as empty until the next bounds change
        // rebuilds it.
        textY = -1;
    }

    /**
     * Updates layout cache when bounds change
     */
    @Override
    protected final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int newWidth = bounds.width();
        int newHeight = bounds.height();
        if (newWidth != width) {
            width = newWidth;
            invalidateLayout();
        }
        if (newHeight != height) {
            height = newHeight;
            textY = -1;
        }

        if (!TextUtils.isEmpty(text)) {
            // Text size and wrap width scale with the width. For a width of 100, the text is 40 px
            // and wraps at 70 px, about the side of a square inscribed in the circle, and textX
            // becomes (100 - 70) >> 1 = 15.
            textPaint.setTextSize(width / 2.5f);
            int textLayoutWidth = (int) (width * 0.707);
            textLayout =
                    new StaticLayout(text, textPaint, textLayoutWidth, Layout.Alignment.ALIGN_CENTER,
                            1f, 1f, false);
            // Shifting right by one halves the leftover space, which centers the layout; a layout
            // taller than the bounds gives a negative offset.
            textY = (height - textLayout.getHeight()) >> 1;
            textX = (width - textLayout.getWidth()) >> 1;
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (!PreconditionUtils
                .checkCondition(textLayout != null, "Text layout not setup before draw call")) {
            return;
        }
        canvas.save();
        canvas.translate(textX, textY);
        textLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public final void setAlpha(int alpha) {
        super.setAlpha(alpha);
        if (textPaint.getAlpha() == alpha) {
            return;
        }
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    /**
     * Set drawable text color
     */
    public final void setTextColor(int color) {
        if (textPaint.getColor() == color) {
            return;
        }
        textPaint.setColor(color);
        invalidateSelf();
    }
}
