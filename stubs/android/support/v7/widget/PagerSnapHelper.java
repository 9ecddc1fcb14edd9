// Stand-in for android.support.v7.widget.PagerSnapHelper (support library 25): snaps the item
// whose centre is nearest the centre of the RecyclerView.
package android.support.v7.widget;

import android.view.View;

public class PagerSnapHelper extends SnapHelper {
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        boolean vertical = layoutManager.canScrollVertically();
        int center = vertical ? layoutManager.getHeight() / 2 : layoutManager.getWidth() / 2;
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int childCenter = vertical ? (child.getTop() + child.getBottom()) / 2 : (child.getLeft() + child.getRight()) / 2;
            int d = Math.abs(childCenter - center);
            if (d < best) {
                best = d;
                closest = child;
            }
        }
        return closest;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = (targetView.getLeft() + targetView.getRight()) / 2 - layoutManager.getWidth() / 2;
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = (targetView.getTop() + targetView.getBottom()) / 2 - layoutManager.getHeight() / 2;
        }
        return out;
    }
}
