/*
 * A RelativeLayout whose onTouchEvent always returns true. Touches that no child handles stop here
 * instead of passing to views behind it.
 */
package com.yahoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class VerticalSwipeRelativeLayout extends RelativeLayout{


    public VerticalSwipeRelativeLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }


    // Consumes every touch event that reaches this layout.
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return true;
    }
}
