package com.yahoo.iris.sdk.widget.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a horizontal line between items, excluding the last item. This decoration's bounds are
 * modified so the caller does not need to do anything more than add the decoration to the RecyclerView
 * and specify the divider dimensions.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final List<Integer> skipIndices;
    private final Drawable divider;
    private final int dividerHeight;

    /**
     * @param skipIndices List of view types after which dividers are drawn. This can be set to
     *              null or left empty to draw dividers after each view.
     */
    public DividerItemDecoration(Context context, int dividerResId,
                                 List<Integer> skipIndices) {

        // Null becomes an empty list, which means a divider after every view.
        this.skipIndices = skipIndices == null ? new ArrayList<>() : skipIndices;

        final Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(context, dividerResId);
        divider = drawable;
        // The drawable's intrinsic height sets both the inset and the drawn thickness, so it must
        // have one.
        dividerHeight = drawable.getIntrinsicHeight();
    }

    @Override public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // Bounds for the divider are the left and right edges of the RecyclerView's contents
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        // The last attached child and any footers are skipped even when the adapter has more items
        // below.
        for (int i = 0; i < childCount - 1 - getFooterCount(); i++) {
            final View child = parent.getChildAt(i);

            if (!shouldDrawDivider(parent, child)) {
                continue;
            }

            // Top edge is the child's view bottom
            final int top = child.getBottom();

            // Bottom edge is the top edge plus the divider height
            final int bottom = top + dividerHeight;

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (shouldDrawDivider(parent, view)) {
            outRect.bottom = dividerHeight;
        } else {
            // Views without a divider get no inset, keeping item offsets and drawing in step.
            outRect.setEmpty();
        }
    }

    private boolean shouldDrawDivider(RecyclerView parent, View view) {
        final int childPosition = parent.getChildAdapterPosition(view);
        // Count comes from the adapter, so the rule uses adapter positions, not attached children.
        final int childCount = parent.getAdapter().getItemCount();

        // Never draw a divider for the last view. Otherwise draw one only after the listed view
        // types, or after every view if none are listed.
        return childPosition != childCount - 1 &&
               (skipIndices.contains(childPosition != -1 ? parent.getAdapter().getItemViewType(childPosition) : -1) || skipIndices.isEmpty());
    }

    /**
     * Returns 0 here; an override excludes that many trailing children from drawing.
     */
    public int getFooterCount() {
        return 0;
    }
}
