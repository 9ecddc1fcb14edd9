/*
 * Error callback handed to the search store with each search; it logs the failure together with
 * the query committed at the time of the call and applies the offline or error state.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.function.Action1;

final class SearchErrorAction implements Action1<Exception> {

    private final SearchFragment.SearchViewModel viewModel;

    SearchErrorAction(SearchFragment.SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void call(Exception error) {
        viewModel.logSearchError(error, "error fetching from search store " + viewModel.query);
    }
}
