/*
 * Gives every grid item padding of half the configured spacing on each side, so two neighbours are
 * separated by the full spacing while the grid's outer edge gets half.
 */
package comms.yahoo.com.gifpicker.lib;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;

    SpacingDecoration(final int horizontalSpacing, final int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect,
                             View view,
                             RecyclerView parent,
                             RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Integer division drops an odd remainder: a spacing of 9 gives 4 per side and a gap of 8
        // between items.
        outRect.top = verticalSpacing / 2;
        outRect.bottom = verticalSpacing / 2;
        outRect.left = horizontalSpacing / 2;
        outRect.right = horizontalSpacing / 2;
    }
}
