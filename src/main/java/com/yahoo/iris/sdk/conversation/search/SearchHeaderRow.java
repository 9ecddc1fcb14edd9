/*
 * Row holder for a header line in search results. It inflates the header layout through the base
 * holder, and its item type carries only the header text, passing the constant 2 to the base row
 * item.
 */
package com.yahoo.iris.sdk.conversation.search;

import android.view.ViewGroup;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.SearchResultHeaderBinding;

public final class SearchHeaderRow extends SearchViewHolder<SearchResultHeaderBinding, SearchHeaderRow.SearchHeaderRowItem> {

    public SearchHeaderRow(DataBindingHelper2 dataBindingHelper2, ViewGroup parent) {
        super(dataBindingHelper2, parent, R.layout.mischief_row_search_header);
    }

    public static final class SearchHeaderRowItem extends SearchViewHolder.SearchRowItem<SearchHeaderRowItem> {
        public final String headerText;

        SearchHeaderRowItem(String headerText) {
            super(2);
            this.headerText = headerText;
        }
    }
}
