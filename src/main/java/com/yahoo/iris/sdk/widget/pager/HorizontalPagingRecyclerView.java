package com.yahoo.iris.sdk.widget.pager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PagerSnapHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.yahoo.iris.sdk.utils.PreconditionUtils;

import java.util.List;

/**
 * A horizontal paging {@link RecyclerView} implementation.
 * <p/>
 * Pages are always entire "pages".
 */
public class HorizontalPagingRecyclerView extends RecyclerView {

    /**
     * Holds NO_POSITION until a snapped page is found; listeners are told only when this changes
     * to another valid position.
     */
    private int currentPage = NO_POSITION;
    private PagerSnapHelper snapHelper;

    public List<OnPageSelectedListener> pageListeners;

    public HorizontalPagingRecyclerView(Context context) {
        this(context, null);
    }

    public HorizontalPagingRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalPagingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScrollingTouchSlop(TOUCH_SLOP_PAGING);
        snapHelper = new PagerSnapHelper();

        // Attach the snap helper to this view
        snapHelper.attachToRecyclerView(this);

        // Scroll listener
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // A page is reported only once scrolling settles; every other state leaves the
                // stored page as it is.
                int currentPage = NO_POSITION;
                if (newState == SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = getLayoutManager();
                    if (layoutManager != null) {
                        View currentView = snapHelper.findSnapView(layoutManager);
                        if (currentView != null) {
                            currentPage = layoutManager.getPosition(currentView);
                        }
                    }
                }
                if (currentPage != NO_POSITION) {
                    setCurrentPage(currentPage, true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A scroll with no horizontal movement, such as one caused by layout, is followed
                // by a scrollBy so the view ends aligned on a snapped page.
                if (dx == 0) {
                    RecyclerView.LayoutManager layoutManager = getLayoutManager();
                    if (layoutManager != null) {
                        View currentView = snapHelper.findSnapView(layoutManager);
                        if (currentView != null) {
                            int[] result = snapHelper.calculateDistanceToFinalSnap(layoutManager, currentView);
                            if (result[0] != 0) {
                                scrollBy(result[0], result[1]);
                            }
                        }
                    }
                }
            }
        });

        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                // Fires on every layout until the first one that has items, is idle and finds a
                // snapped view, then stops listening; this seeds the first page.
                Adapter adapter = getAdapter();
                if (adapter != null && adapter.getItemCount() != 0) {
                    int currentPage = NO_POSITION;
                    if (getScrollState() == SCROLL_STATE_IDLE) {
                        RecyclerView.LayoutManager layoutManager = getLayoutManager();
                        if (layoutManager != null) {
                            View currentView = snapHelper.findSnapView(layoutManager);
                            if (currentView != null) {
                                currentPage = layoutManager.getPosition(currentView);
                            }
                        }
                    }
                    if (currentPage != NO_POSITION) {
                        setCurrentPage(currentPage, true);
                        removeOnLayoutChangeListener(this);
                    }
                }
            }
        });
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        // Paging works only on the horizontal axis, so any other manager is rejected before it is
        // installed.
        boolean isLinearHorizontal = layout instanceof LinearLayoutManager && ((LinearLayoutManager) layout).getOrientation() == LinearLayoutManager.HORIZONTAL;
        PreconditionUtils.checkCondition(layout instanceof LinearLayoutManager && isLinearHorizontal, "Horizontal LinearLayoutManager expected");
        super.setLayoutManager(layout);
    }

    @Override
    public final void scrollToPosition(int position) {
        // The stored page is updated without notifying, and super receives the stored value; on
        // NO_POSITION or a repeat that is the old page, not the argument.
        setCurrentPage(position, false);
        super.scrollToPosition(currentPage);
    }

    @Override
    public final void smoothScrollToPosition(int position) {
        setCurrentPage(position, false);
        super.smoothScrollToPosition(currentPage);
    }

    /**
     * Updates the last valid page being interacted with
     * This guards moves from the previous page to the same currently visible page, notifying listeners
     * only when a new page is visible.
     *
     * @param currentPage the most recent page being interacted with
     */
    private void setCurrentPage(int currentPage, boolean notify) {
        // NO_POSITION and the page already stored are both ignored, so listeners never hear the
        // same page twice in a row.
        if (currentPage != NO_POSITION && currentPage != this.currentPage) {
            this.currentPage = currentPage;
            if (notify && pageListeners != null) {
                // Iterates by index over a size read once, so listeners are not expected to change
                // the list during dispatch.
                List<OnPageSelectedListener> listeners = pageListeners;
                int n = listeners.size();
                for (int i = 0; i < n; i++) {
                    listeners.get(i).onPageSelected(this.currentPage);
                }
            }
        }
    }

    /**
     * Gets the associated view to a given position
     *
     * @param position the view position to be retrieved
     * @return the view at the given position, or {@code null} if none
     */
    private View getPageView(int position) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return null;
        }
        return layoutManager.findViewByPosition(position);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // save original X position of visible view in initialViewX, this is used to calculate
        // paging scrolling progress in notifyPageScrolled()
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // With no current page or no laid-out view for it, the baseline becomes 0.
            View pageView = getPageView(currentPage);
            initialViewX = pageView != null ? pageView.getX() : 0;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            notifyPageScrolled();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        int scrollState = getScrollState();
        // Dragging progress comes from onTouchEvent and idle has no motion, so only settling
        // scrolls are reported here.
        if (scrollState == SCROLL_STATE_DRAGGING || scrollState == SCROLL_STATE_IDLE) {
            return;
        }
        notifyPageScrolled();
    }

    private float initialViewX;

    /**
     * Notifies any call-backs that a scrolling of the underlying pages has occurred.
     * Paging percentage calculation is based on the {@link #initialViewX} and its current page view.
     */
    private void notifyPageScrolled() {
        if (pageListeners != null) {
            List<OnPageSelectedListener> listeners = pageListeners;
            int sz = listeners.size();
            for (int i = 0; i < sz; i++) {
                listeners.get(i);
                View pageView = getPageView(currentPage);
                if (pageView != null) {
                    float viewX = pageView.getX();
                    float width = pageView.getWidth();
                    // bound to [-1, 1]
                    Math.max(-1f, Math.min((viewX - initialViewX) / width, 1f));
                }
            }
        }
    }

    /**
     * Interface that allows for receiving callbacks when the selected page has changed.
     */
    public interface OnPageSelectedListener {

        /**
         * This method will be invoked when a new page becomes selected.
         *
         * @param position Position index of the new selected page.
         */
        void onPageSelected(int position);
    }
}
