package com.yahoo.iris.sdk.conversation.search;

import android.view.ViewGroup;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.mobile.client.android.databinding.ProgressBarItemBinding;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Defines the visual state of the spinner while a search is loading
 */
public final class SpinnerViewHolder extends SearchViewHolder<ProgressBarItemBinding, SpinnerViewHolder.SpinnerItem> {
    SpinnerViewHolder(DataBindingHelper2 dbHelper, ViewGroup parent) {
        super(dbHelper, parent, R.layout.mischief_row_search_spinner);
    }

    /**
     * View state of the loading spinner row
     */
    public final static class SpinnerItem extends SearchViewHolder.SearchRowItem<SpinnerItem> {
        public final boolean visible;

        SpinnerItem() {
            // View type 4 marks the spinner row; it is always visible while present.
            super(4);
            visible = true;
        }
    }
}
