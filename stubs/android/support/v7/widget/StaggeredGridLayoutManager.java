// Stand-in for android.support.v7.widget.StaggeredGridLayoutManager (support library 25): lays
// the items out in spanCount lanes (here as an even grid).
package android.support.v7.widget;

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

    public static class LayoutParams extends RecyclerView.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
