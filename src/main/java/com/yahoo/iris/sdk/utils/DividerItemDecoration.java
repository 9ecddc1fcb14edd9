package com.yahoo.iris.sdk.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

/**
 * Base for list dividers. Each row gets the default drawable, passed through the decorator when
 * one is set; a null result leaves that row without a divider. Without a decorator every row but
 * the last gets one; a decorator's shouldDecorate() says whether the last row gets one too.
 * Subclasses place the divider for a row in drawDivider.
 */
public abstract class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable defaultDrawable;
    private final DrawableDecorator drawableDecorator;

    public DividerItemDecoration(Context context, Drawable defaultDrawable, DrawableDecorator drawableDecorator) {
        // Without a drawable of its own, the theme's list divider is used.
        if (defaultDrawable == null) {
            // If the theme has no listDivider either, the drawable stays null and no row gets a
            // divider.
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            defaultDrawable = a.getDrawable(0);
            // A TypedArray must be recycled once read.
            a.recycle();
        }
        this.defaultDrawable = defaultDrawable;
        this.drawableDecorator = drawableDecorator;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // onDraw paints beneath the rows, so a row's own content can cover its divider.
        drawDividers(canvas, parent);
    }

    /**
     * Draws the divider of every attached row that has one.
     */
    protected void drawDividers(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final Drawable divider = getItemDrawable(child);
            if (divider != null) {
                // drawDivider must set the bounds; draw() uses whatever bounds the drawable holds.
                // Without a decorator every row shares one drawable, so bounds are reset before
                // each draw.
                drawDivider(child, divider);
                divider.draw(canvas);
            }
        }
    }

    /**
     * Sets the bounds of the divider that belongs to the given row.
     */
    protected abstract void drawDivider(View view, Drawable divider);

    /**
     * @return the divider for the row shown by the view, or null when it has none
     */
    protected final Drawable getItemDrawable(View view) {
        final int position = RecyclerView.getChildAdapterPosition(view);
        final ViewParent parent = view.getParent();
        // NO_POSITION covers rows that are being removed or not yet bound; they get no divider.
        if (defaultDrawable == null || position == RecyclerView.NO_POSITION
                || !(parent instanceof RecyclerView) || ((RecyclerView) parent).getAdapter() == null) {
            return null;
        }
        // Example: with 5 items, position 4 is the last.
        final boolean isLast = position == ((RecyclerView) parent).getAdapter().getItemCount() - 1;
        if (drawableDecorator == null) {
            return isLast ? null : defaultDrawable;
        }
        if (isLast && !drawableDecorator.shouldDecorate()) {
            return null;
        }
        // The decorator may return a different drawable per position, or null to skip that row.
        return drawableDecorator.decorate(defaultDrawable, position);
    }
}
