package com.yahoo.iris.sdk.widget.a;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * OrientedSpacingItemDecoration adds spacing before each item along the given orientation.
 * Vertical orientation adds spacing above each item, horizontal orientation adds spacing to the
 * left of each item.
 */
public final class OrientedSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int orientation;
    private final boolean includeEdge;

    public OrientedSpacingItemDecoration(int spacing, int orientation, boolean includeEdge) {
        this.spacing = spacing;
        this.orientation = orientation;
        this.includeEdge = includeEdge;
    }

    public OrientedSpacingItemDecoration(int spacing, int orientation) {
        this(spacing, orientation, false);
    }

    public static OrientedSpacingItemDecoration fromResources(Context context, int spacing,
                                                              int orientation) {
        final Resources res = context.getResources();

        // Always without the leading edge; use the constructor to include it.
        return new OrientedSpacingItemDecoration(res.getDimensionPixelSize(spacing), orientation);
    }

    @Override public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Do not add spacing on the leading edge unless requested
        if (includeEdge || parent.getChildLayoutPosition(view) != 0) {
            // Any orientation other than VERTICAL, not only HORIZONTAL, spaces on the left.
            if (this.orientation == Orientation.VERTICAL) {
                outRect.top = spacing;
            } else {
                outRect.left = spacing;
            }
        }
    }

    public interface Orientation {
        int HORIZONTAL = 1;
        int VERTICAL = 2;};
}
