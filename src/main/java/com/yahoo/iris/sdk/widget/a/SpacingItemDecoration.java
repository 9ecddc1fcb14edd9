package com.yahoo.iris.sdk.widget.a;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item decoration that adds internal vertical and horizontal spacing between each view in a
 * list. This decorator will still leave leading and trailing space, so users of views that use
 * this in their RecyclerViews will need to correct for that.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int verticalSpacing;

    private SpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    public static SpacingItemDecoration fromResources(Context context, int horizontalSpacing,
                                                      int verticalSpacing) {
        final Resources res = context.getResources();

        // Both arguments are dimension resource ids, converted to whole pixels here.
        return create(res.getDimensionPixelSize(horizontalSpacing), res.getDimensionPixelSize(verticalSpacing));
    }

    public static SpacingItemDecoration create(int horizontalSpacing, int verticalSpacing) {

        return new SpacingItemDecoration(horizontalSpacing, verticalSpacing);
    }

    @Override public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Each side gets half, so two neighbours together give the full gap; odd values lose a
        // pixel, e.g. 9 gives 4 + 4 = 8.
        outRect.top = verticalSpacing / 2;
        outRect.bottom = verticalSpacing / 2;
        outRect.left = horizontalSpacing / 2;
        outRect.right = horizontalSpacing / 2;
    }
}
