/*
 * FrameLayout that intercepts every touch event, so its children never receive touches and all
 * input goes to the layout's own touch and click handling.
 */
package com.yahoo.iris.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ClickInterceptingFrameLayout extends FrameLayout {

    public ClickInterceptingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickInterceptingFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

}
