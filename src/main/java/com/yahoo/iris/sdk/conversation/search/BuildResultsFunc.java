/*
 * Turns one search result bucket into the flat row list the search screen shows. Rows appear in
 * this order: a recent-messages header, up to three message rows that have media, a show-all row,
 * then a summary header with one row per summary. SearchResultAction sets it as the fetch function
 * of a DataFetcher whose then-handler, ResultsAction, installs the list. A null bucket gives an
 * empty list.
 */
package com.yahoo.iris.sdk.conversation.search;

import android.content.res.Resources;

import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.ArrayList;
import java.util.List;

final class BuildResultsFunc implements Func1 {

    private final SearchFragment.SearchViewModel viewModel;
    private final SearchParser.FileResultBucket bucket;

    BuildResultsFunc(SearchFragment.SearchViewModel viewModel, SearchParser.FileResultBucket bucket) {
        this.viewModel = viewModel;
        this.bucket = bucket;
    }

    @Override
    public final Object call(Object ignored) {
        final List<SearchViewHolder.SearchRowItem> results = new ArrayList<>();

        if (bucket != null) {
            final Resources resources = viewModel.activity.getResources();
            final ActivityComponent component = viewModel.activity.getActivityComponent();
            final List<SearchParser.ResultItem> messages = bucket.messages;

            if (!messages.isEmpty()) {
                results.add(new SearchHeaderRow.SearchHeaderRowItem(resources.getString(R.string.mischief_search_header_recent_messages)));
                // at most three recent messages are listed
                final int N = Math.min(messages.size(), 3);
                for (int i = 0; i < N; i++) {
                    final SearchMessageViewHolder.SearchMessageItem item = new SearchMessageViewHolder.SearchMessageItem(
                            component, messages.get(i), SearchMessageViewHolder.SearchMessageItem.SearchMessageType.RECENT);
                    // Only items with media become rows, so fewer than N may be added. A rejected
                    // item is closed here because it never reaches the list that replaceItems
                    // later closes.
                    if (item.hasItemMedia()) {
                        results.add(item);
                    } else {
                        item.close();
                    }
                }
                // Added whenever there are messages, even if every one of them lacked media.
                results.add(new ShowAllResultsViewHolder.ShowAllResultsItem());
            }

            if (!bucket.summaries.isEmpty()) {
                results.add(new SearchHeaderRow.SearchHeaderRowItem(resources.getString(R.string.mischief_search_header_summary)));
                // Summaries are not capped the way messages are.
                for (final SearchParser.SearchResult summary : bucket.summaries) {
                    results.add(new SummaryViewHolder.SummaryItem(component, summary));
                }
            }
        }

        return results;
    }
}
