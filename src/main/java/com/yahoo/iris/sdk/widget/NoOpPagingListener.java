package com.yahoo.iris.sdk.widget;

import com.yahoo.iris.sdk.widget.pager.HorizontalPagingRecyclerView;

/**
 * A no-op paging listener.
 */
public class NoOpPagingListener implements HorizontalPagingRecyclerView.OnPageSelectedListener {

    /**
     * Placeholder where a listener is required but page changes are ignored.
     */
    @Override
    public void onPageSelected(int position) {
        // Do nothing.
    }
}
