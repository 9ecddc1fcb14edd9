/*
 * Row that offers showing all results. A click on its container posts a new
 * ShowAllResultsTappedEvent through the lazily resolved EventBus2.
 */
package com.yahoo.iris.sdk.conversation.search;

import android.view.ViewGroup;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.databinding.SearchResultItemBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

public final class ShowAllResultsViewHolder extends SearchViewHolder<SearchResultItemBinding, ShowAllResultsViewHolder.ShowAllResultsItem> {
    ShowAllResultsViewHolder(DataBindingHelper2 dbHelper, Lazy<EventBus2> busProvider, ViewGroup parent) {
        super(dbHelper, parent, R.layout.mischief_row_search_show_all_results);

        // Set once in the constructor rather than on each bind, because the listener carries no
        // item data and stays valid across rebinds.
        binding.container.setOnClickListener(new ShowAllClickListener(busProvider));
    }

    /**
     * View state of the "show all results" row
     */
    public static final class ShowAllResultsItem extends SearchViewHolder.SearchRowItem<ShowAllResultsItem> {

        ShowAllResultsItem() {
            // View type 3 sets this row apart from summary rows, which pass 1.
            super(3);
        }
    }

    /**
     * A new event object is posted on every tap.
     */
    static void onShowAllTapped(Lazy<EventBus2> busProvider) {
        busProvider.get().post(
            new ShowAllResultsTappedEvent()
        );
    }
}
