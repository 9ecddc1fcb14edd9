package com.yahoo.iris.sdk.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Grows a view's touch area by the given pixel amounts on each side, through a TouchDelegate on
 * its parent. Posted to the parent, so it runs after layout, when the view has its bounds.
 */
final class TouchAreaExpander implements Runnable {
    private final View view;
    private final int top;
    private final int bottom;
    private final int left;
    private final int right;
    private final View parent;

    TouchAreaExpander(View view, int top, int bottom, int left, int right, View parent) {
        this.view = view;
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
        this.parent = parent;
    }

    @Override
    public final void run() {
        Rect bounds = new Rect();
        // The hit rect is in the parent's coordinates, which is what a TouchDelegate installed on
        // the parent expects.
        view.getHitRect(bounds);
        // Positive amounts grow the area outward on each side, and negative amounts shrink it.
        bounds.top -= top;
        bounds.bottom += bottom;
        bounds.left -= left;
        bounds.right += right;
        // A parent holds only one TouchDelegate, so this replaces any earlier one.
        parent.setTouchDelegate(new TouchDelegate(bounds, view));
    }
}
