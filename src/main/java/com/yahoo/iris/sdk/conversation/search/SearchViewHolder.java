package com.yahoo.iris.sdk.conversation.search;

import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;

/**
 * Defines a view holder for search types. Each search view type has it's own view holder to manage it's binding and managing
 * it's lifecycle
 */
public abstract class SearchViewHolder<DB extends ViewDataBinding, T extends SearchViewHolder.SearchRowItem> extends DataBindingViewHolder<DB, T> {

    /**
     * Base state for one search row; viewType tells the adapter which view holder to use.
     * Subclasses pass fixed codes: 1 summary, 3 show all, 4 spinner.
     */
    public static class SearchRowItem<M extends ReactiveBuilder<M>> extends ReactiveBuilder<M> {
        public final int viewType;

        SearchRowItem(int value) {
            this.viewType = value;
        }
    }

    /**
     * Inflates the given layout into parent through the data binding helper.
     */
    SearchViewHolder(DataBindingHelper2 dbHelper, ViewGroup parent, int layout) {
        super(dbHelper, parent, layout);
    }

    /**
     * Binds the row to its model; the adapter calls this for each position. It goes through
     * bindRowModel, which rows override to add their listeners.
     */
    final void bindItem(T item) {
        bindRowModel(item);
    }

    /** Stops the row's model when the holder is recycled. */
    final void unbindItem() {
        unbind();
    }
}
