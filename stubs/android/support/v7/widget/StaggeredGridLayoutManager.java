// Stand-in for android.support.v7.widget.StaggeredGridLayoutManager (support library 25): lays
// the items out in spanCount lanes (here as an even grid).
package android.support.v7.widget;

import android.view.ViewGroup;

public class StaggeredGridLayoutManager extends LinearLayoutManager {
    int mSpanCount;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        super(null, orientation, false);
        mSpanCount = spanCount;
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    @Override
    int spanCount() {
        return mSpanCount;
    }

    /** One entry per span: the first visible position in each lane of the even grid. */
    public int[] findFirstVisibleItemPositions(int[] into) {
        return lanePositions(into, findFirstVisibleItemPosition(), 1);
    }

    /** One entry per span: the last visible position in each lane of the even grid. */
    public int[] findLastVisibleItemPositions(int[] into) {
        return lanePositions(into, findLastVisibleItemPosition(), -1);
    }

    /** One entry per span: the first completely visible position in each lane of the even grid. */
    public int[] findFirstCompletelyVisibleItemPositions(int[] into) {
        return lanePositions(into, findFirstCompletelyVisibleItemPosition(), 1);
    }

    private int[] lanePositions(int[] into, int edge, int step) {
        if (into == null) {
            into = new int[mSpanCount];
        }
        for (int i = 0; i < mSpanCount; i++) {
            // Positions count on from the edge, not from each lane's laid-out views as in the
            // support library.
            int pos = edge == RecyclerView.NO_POSITION ? RecyclerView.NO_POSITION : edge + step * i;
            into[i] = pos < 0 || pos >= getItemCount() ? RecyclerView.NO_POSITION : pos;
        }
        return into;
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        boolean mFullSpan;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setFullSpan(boolean fullSpan) {
            mFullSpan = fullSpan;
        }

        public boolean isFullSpan() {
            return mFullSpan;
        }
    }
}
