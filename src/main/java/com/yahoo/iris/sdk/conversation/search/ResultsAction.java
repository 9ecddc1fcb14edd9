/*
 * Then-handler of the results DataFetcher: the view model takes ownership of the built rows, the
 * list gets a new adapter, and the RESULTS state is applied.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.function.Action1;

import java.util.List;

final class ResultsAction implements Action1<List<SearchViewHolder.SearchRowItem>> {

    private final SearchFragment.SearchViewModel viewModel;

    ResultsAction(SearchFragment.SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void call(List<SearchViewHolder.SearchRowItem> items) {
        viewModel.replaceItems(items);
        // The adapter has to be set before applyState, because the RESULTS case reads its item
        // count.
        viewModel.results.set(new SearchAdapter(viewModel.activity.getActivityComponent(), items));
        viewModel.applyState(SearchFragment.SearchViewModel.ViewState.RESULTS);
        // An empty list never signals hasResults, so the pending query is kept.
        if (!items.isEmpty()) {
            viewModel.hasResults.onNext(Boolean.TRUE);
        }
    }
}
