/*
 * LinearLayout that, once given a touch listener, takes every touch away from its children and
 * feeds it to that listener. With no listener it behaves as a plain LinearLayout.
 */
package com.yahoo.iris.sdk.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class TouchInterceptingLinearLayout extends LinearLayout {
    private View.OnTouchListener touchListener;

    public TouchInterceptingLinearLayout(Context context) {
        super(context);
    }

    public TouchInterceptingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchInterceptingLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchInterceptingLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning true takes the gesture from the children so its events reach onTouchEvent below;
     * false leaves normal dispatch to children in place.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchListener != null;
    }

    public void setTouchListener(View.OnTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener's return value decides whether this view keeps receiving the rest of the
        // gesture.
        if (touchListener == null) {
            return false;
        } else {
            return touchListener.onTouch(this, event);
        }
    }
}
