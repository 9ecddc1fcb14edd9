/*
 * Draws a horizontal divider under every visible row of a RecyclerView, spanning the list's width
 * inside its left and right padding.
 */
package com.yahoo.mobile.client.share.account.controller.activity.ui;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ItemDecoration implementation that draws an unpadded divider below each item.
 */
public final class AccountDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    /**
     * @param divider A divider {@link android.graphics.drawable.Drawable} to be used
     *                between each item in the {@link android.support.v7.widget.RecyclerView}
     */
    public AccountDividerDecoration(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params =
                (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts after the child's bottom margin and is as tall as the drawable's
            // intrinsic height. For example, a row ending at 120 px with an 8 px margin and a 1 px
            // drawable gets a divider from 128 to 129.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }

        super.onDraw(c, parent, state);
    }
}
