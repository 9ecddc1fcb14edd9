/*
 * FrameLayout kept square by passing its width spec as both specs. For an exact width of 300
 * pixels, both measured sides come out at 300 pixels.
 */
package com.yahoo.iris.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any height constraint from the parent is ignored here.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
