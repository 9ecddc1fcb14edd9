// Stand-in for android.support.v4.view.ViewPager (support library 25): shows one page of its
// adapter at a time and tells its listeners when the page changes.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private PagerAdapter mAdapter;
    private int mCurItem = -1;
    private Object mCurObject;
    private final ArrayList<OnPageChangeListener> mListeners = new ArrayList<>();

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        mCurItem = -1;
        if (adapter != null && adapter.getCount() > 0) {
            setCurrentItem(0);
        }
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        // Out-of-range items are ignored here, while the library clamps them to the first or last
        // page.
        if (mAdapter == null || item == mCurItem || item < 0 || item >= mAdapter.getCount()) {
            return;
        }
        // Only the current page stays instantiated here; the library keeps neighbours within its
        // offscreen limit of one.
        if (mCurObject != null) {
            mAdapter.destroyItem(this, mCurItem, mCurObject);
        }
        boolean first = mCurItem == -1;
        mCurItem = item;
        mCurObject = mAdapter.instantiateItem(this, item);
        if (mCurObject instanceof View && ((View) mCurObject).getParent() == null) {
            addView((View) mCurObject);
        }
        if (!first) {
            // onPageScrolled and onPageScrollStateChanged are never called in this stub, unlike
            // the library.
            for (OnPageChangeListener l : new ArrayList<>(mListeners)) {
                l.onPageSelected(item);
            }
        }
    }
}
