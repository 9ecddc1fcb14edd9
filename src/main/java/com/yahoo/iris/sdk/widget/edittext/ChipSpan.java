/*
 * Base span that draws a run of text as a rounded chip in place of the plain characters. getSize
 * and draw both take the chip's size from measure: the text width plus twice the horizontal
 * padding resource, and a fixed height resource. getSize also reshapes the line's font metrics so
 * the chip fits. Subclasses supply the color ids, the text and the attach and detach hooks, and
 * the selected flag picks between the two color sets. refresh and refreshIfUnchanged re-set this
 * span on the Spannable it was built with.
 */
package com.yahoo.iris.sdk.widget.edittext;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

import com.yahoo.iris.sdk.utils.listeners.ChipTextSource;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.mobile.client.android.mischief.R;

public abstract class ChipSpan extends ReplacementSpan {

    protected final Spannable spannable;
    protected final Context context;
    /**
     * Package-private flag that draw passes to getTextColor and getBackgroundColor to choose the
     * selected or normal colors.
     */
    boolean selected;

    /**
     * Scratch rectangle shared by all instances and overwritten on each getSize call with the
     * bounds of the letter A.
     */
    private static final Rect textBounds = new Rect();

    public ChipSpan(Context context, Spannable spannable) {
        this.context = context;
        this.spannable = spannable;
    }

    /**
     * Returns a color resource id, which draw passes to Resources.getColor; getBackgroundColor
     * follows the same rule.
     */
    protected abstract int getTextColor(boolean selected);

    protected abstract int getBackgroundColor(boolean selected);

    public abstract ChipTextSource getTextProvider();

    public abstract SpannableString createSpannableText();

    public abstract void onAttached();

    public abstract void onDetached();

    public abstract String getText();

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fontMetrics) {
        Rect size = measure(paint, text, start, end);
        if (fontMetrics != null) {
            int chipHeight = size.height();
            paint.getTextBounds("A", 0, 1, textBounds);
            int fontHeight = textBounds.height();
            PreconditionUtils.checkCondition(chipHeight >= fontHeight, "Span height should be at least as tall as fontAscent");
            // Splits the chip height beyond the glyph height evenly above and below: with chip
            // height 40 and glyph height 20, extraSpace is 20, ascent becomes -30 and descent 10,
            // so the line spans exactly 40.
            int extraSpace = Math.max(chipHeight - fontHeight, 0);
            int ascent = extraSpace / 2;
            PreconditionUtils.checkCondition(paint.descent() <= ascent, "Span height should allow for full font descent");
            fontMetrics.ascent = -fontHeight - ascent;
            fontMetrics.top = fontMetrics.ascent;
            fontMetrics.descent = ascent;
            fontMetrics.bottom = ascent;
        }
        return size.width();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Resources res = context.getResources();
        int pad = res.getDimensionPixelSize(R.dimen.iris_new_group_chip_horz_padding);
        int borderStrokeWidth = res.getDimensionPixelSize(R.dimen.iris_new_group_chip_border_stroke_width);
        float radius = res.getDimensionPixelSize(R.dimen.iris_new_group_chip_rounded_radius);

        // Draw background.
        paint.setColor(res.getColor(getBackgroundColor(selected)));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(borderStrokeWidth);
        // Uses the same measure as getSize for the chip's width and height.
        Rect r = measure(paint, text, start, end);
        // The left and top edges move in by one stroke width, and the right and bottom edges by
        // two.
        RectF rf = new RectF(
                x + borderStrokeWidth,
                top + borderStrokeWidth,
                x + r.width() - 2 * borderStrokeWidth,
                top + r.height() - 2 * borderStrokeWidth);
        canvas.drawRoundRect(rf, radius, radius, paint);

        // Draw text.
        paint.setColor(res.getColor(getTextColor(selected)));
        paint.setStyle(Paint.Style.FILL);
        // Text starts one horizontal padding in from the chip's left edge and sits on the baseline
        // y; the paint is left with FILL style and the text color.
        canvas.drawText(text, start, end, x + pad, y, paint);
    }

    private Rect measure(Paint paint, CharSequence text, int start, int end) {
        // Height ignores the text entirely and comes only from the chip height resource.
        int width = Math.round(paint.measureText(text, start, end));
        Resources r = context.getResources();
        int chipMinHorizontalPadding = r.getDimensionPixelOffset(R.dimen.iris_new_group_chip_horz_padding) * 2;
        int chipHeight = r.getDimensionPixelSize(R.dimen.iris_new_group_chip_height);
        return new Rect(0, 0, width + chipMinHorizontalPadding, chipHeight);
    }

    /**
     * Reset the span ranges.
     */
    public final void refresh() {
        // -1 means the span is not attached to the Spannable, so there is nothing to refresh.
        int start = spannable.getSpanStart(this);
        if (start == -1) {
            return;
        }
        int end = spannable.getSpanEnd(this);
        setSpanRange(start, end);
    }

    /**
     * Re-sets the span only while the characters at its start still equal the chip's text, fitting
     * the range to exactly that text's length.
     */
    public final void refreshIfUnchanged() {
        int start = spannable.getSpanStart(this);
        if (start == -1) {
            return;
        }

        SpannableString text = createSpannableText();
        int end = start + text.length();
        // Returns without change when the chip text would run past the end of the Spannable.
        if (end > spannable.length()) {
            return;
        }

        // TextUtils.equals compares characters only, so spans on either side don't affect the
        // match.
        if (TextUtils.equals(spannable.subSequence(start, end), text)) {
            setSpanRange(start, end);
        }
    }

    private void setSpanRange(int start, int end) {
        // Removing and setting the span again, even over the same range, reports a span change to
        // any span watchers on the Spannable.
        spannable.removeSpan(this);
        // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the chip.
        spannable.setSpan(this, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
