package com.yahoo.iris.sdk.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.ToastUtils;

/**
 * DrawerLayout that hides the keyboard when a drawer moves and lets multi-touch events reach it
 * even when child views disallow interception.
 */
public class TouchInterceptingDrawerLayout extends DrawerLayout {

    // Indicates that child views do not want this DrawerLayout intercepting touch events
    private boolean interceptDisallowed;

    ToastUtils helper;

    public TouchInterceptingDrawerLayout(Context context) {
        super(context);

        setup(context);
    }

    public TouchInterceptingDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setup(context);
    }

    public TouchInterceptingDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setup(context);
    }

    private void setup(final Context context) {
        ComponentHolder.getComponent(context).injectDrawerLayout(this);

        // Keyboard hiding happens once per slide gesture and again when the drawer is fully
        // opened.
        addDrawerListener(new DrawerLayout.SimpleDrawerListener() {

            boolean slideHandled;

            @Override public final void onDrawerSlide(View drawerView, float slideOffset) {
                if (!slideHandled) {
                    // Set before hiding so further offset callbacks in the same slide do nothing
                    // until onDrawerClosed resets it.
                    slideHandled = true;
                    // The context must be an Activity or this cast throws on the first slide.
                    helper.hideKeyboard((Activity) context);
                }
            }

            @Override public final void onDrawerOpened(View drawerView) {
                helper.hideKeyboard((Activity) context);
            }

            @Override public final void onDrawerClosed(View drawerView) {
                // Clearing the flag lets the next slide hide the keyboard again.
                slideHandled = false;
            }
        });
    }

    /**
     * Remembers whether child views disallowed interception, so multi-touch events can lift it.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Recorded before forwarding so dispatchTouchEvent can restore the child's request
        // afterwards.
        interceptDisallowed = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only multi-touch events lift the child's block; single-pointer events keep the child's
        // choice.
        if (ev.getPointerCount() > 1 && interceptDisallowed) {
            requestDisallowInterceptTouchEvent(false);
            boolean wasHandled = super.dispatchTouchEvent(ev);
            // Restores the block so children keep their scroll gestures after this event.
            requestDisallowInterceptTouchEvent(true);
            return wasHandled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            // A NullPointerException from the superclass yields false, leaving the event to the
            // children.
            result = super.onInterceptTouchEvent(ev);
        } catch (NullPointerException e) {
            // Treat a crash in the superclass as not intercepting
        }

        return result;
    }
}
