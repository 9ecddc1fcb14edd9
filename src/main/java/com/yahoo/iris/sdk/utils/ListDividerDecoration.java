package com.yahoo.iris.sdk.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws dividers below list items, spanning the parent's width inside its horizontal padding.
 */
public final class ListDividerDecoration extends DividerItemDecoration {

    public ListDividerDecoration(Context context) {
        this(context, null);
    }

    public ListDividerDecoration(Context context, Drawable defaultDrawable) {
        this(context, defaultDrawable, null);
    }

    public ListDividerDecoration(Context context, Drawable defaultDrawable, DrawableDecorator drawableDecorator) {
        super(context, defaultDrawable, drawableDecorator);
    }

    @Override
    protected void drawDividers(Canvas canvas, RecyclerView parent) {
        // The edges are recomputed on every pass, since the parent's width or padding may have
        // changed. drawDivider depends on these values being set first.
        leftEdge = parent.getPaddingLeft();
        rightEdge = parent.getWidth() - parent.getPaddingRight();
        super.drawDividers(canvas, parent);
    }

    @Override
    protected void drawDivider(View firstView, Drawable divider) {
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) firstView.getLayoutParams();
        // The divider starts just below the item's bottom margin, inside the space reserved by
        // getItemOffsets.
        final int top = firstView.getBottom() + layoutParams.bottomMargin;
        final int bottom = top + divider.getIntrinsicHeight();
        divider.setBounds(leftEdge, top, rightEdge, bottom); // the divider is reaching from the adjusted left to right
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // add some padding to the view so the divider has space to draw
        // according to the drawable added for that view
        final Drawable divider = getItemDrawable(view);
        // Reserves bottom space equal to the divider's intrinsic height. Items without a drawable
        // get no extra space.
        outRect.set(0, 0, 0, divider == null ? 0 : divider.getIntrinsicHeight());
    }

    private int leftEdge;
    private int rightEdge;
}
