/*
 * Draws a divider drawable between tiles of a horizontal RecyclerView. getItemOffsets reserves the
 * divider's intrinsic width to the right of every item. onDrawOver records the parent height and
 * paints a divider after each attached child except the last one. Each divider is centered
 * vertically with a height equal to the category icon size.
 */
package comms.yahoo.com.gifpicker.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import comms.yahoo.com.gifpicker.R;

/* package */ final class GifCategoryDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    /**
     * Icon size in pixels; it sets the divider height.
     */
    private final int iconSize;

    /**
     * Updated at the start of each onDrawOver pass and read by drawDivider, so drawDivider must
     * only run from there.
     */
    private int parentHeight;

    /* package */ GifCategoryDividerDecoration(Context context) {
        iconSize = context.getResources().getDimensionPixelOffset(R.dimen.gifpicker_category_icon_size);
        divider = ContextCompat.getDrawable(context, R.drawable.gifpicker_list_divider);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This is hardcoded to be horizontal
        outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        parentHeight = parent.getHeight();

        // The count covers attached children only. With 5 visible children, dividers are drawn
        // after the first 4.
        int count = parent.getChildCount();
        // Not drawing separator for the last item
        for (int i = 0; i < count - 1; i++) {
            final View child = parent.getChildAt(i);
            drawDivider(c, child);
        }
    }

    private void drawDivider(Canvas canvas, View view) {
        if (divider == null) {
            return;
        }

        final Drawable d = divider;
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

        // The divider starts past the child's right margin and fills the gap that getItemOffsets
        // reserved.
        final int left = view.getRight() + layoutParams.rightMargin;
        final int right = left + d.getIntrinsicWidth();

        // Center the divider vertically at icon height
        final int baseLine = parentHeight - iconSize;
        // Half the leftover height becomes the top and bottom margin. For example, a parent 100 px
        // tall with a 60 px icon gives 40 >> 1 = 20, so the divider spans 20 to 80.
        final int verticalMargin = baseLine >> 1;

        int top = verticalMargin;
        int bottom = parentHeight - verticalMargin;

        d.setBounds(left, top, right, bottom);

        d.draw(canvas);
    }
}
