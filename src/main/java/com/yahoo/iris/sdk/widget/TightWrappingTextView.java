package com.yahoo.iris.sdk.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;

/**
 * A TextView that measures itself to match the largest width of each line of its text. Consider the
 * following TextView:
 *
 * This is a TextView
 * That's wrapped to contain
 * multiple lines of text
 *
 * The second line of text will likely be the widest line of text in this TextView. This TextView
 * can be measured to that width plus the additional padding needed for both sides of the text,
 * otherwise the TextView will needlessly fill the remaining space.
 */
public class TightWrappingTextView extends AppCompatTextView {

    public TightWrappingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The superclass must measure first so getLayout() and the measured size exist before they
        // are narrowed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only need to account for this edge case if the width is potentially flexible
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.AT_MOST) {
            // EXACTLY widths are fixed and UNSPECIFIED has no cap to shrink from, so only AT_MOST
            // is narrowed.
            return;
        }

        final Layout layout = getLayout();
        final int lineCount = layout.getLineCount();

        // Single line of text will always have a tight fit.
        if (lineCount == 1) {
            return;
        }

        float widestLineWidth = 0f;

        // Iterate over each line and find the widest one
        for (int i = 0; i < lineCount; i++) {
            // Line widths are floats; a line of 120.4px and one of 98px give 120.4, rounded up
            // below.
            widestLineWidth = Math.max(widestLineWidth, layout.getLineWidth(i));
        }

        // Calculate the adjusted width, which is the width of the longest line in the text view plus
        // the relevant padding accounted for on either side of the text.
        final int adjustedWidth = (int) Math.ceil(widestLineWidth) + getTotalPaddingLeft() +
                getTotalPaddingRight();

        // Only resize if we're using less width than currently measured.
        if (adjustedWidth < getMeasuredWidth()) {
            // Height is kept, since narrowing to the widest wrapped line does not change where
            // lines break.
            setMeasuredDimension(adjustedWidth, getMeasuredHeight());
        }
    }
}
