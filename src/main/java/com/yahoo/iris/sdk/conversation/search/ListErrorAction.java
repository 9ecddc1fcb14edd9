/*
 * Error handler of the results DataFetcher: a failure while building the row list goes to
 * logSearchError, which logs it and then applies the offline or error state.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.function.Action1;

final class ListErrorAction implements Action1<Exception> {

    private final SearchFragment.SearchViewModel viewModel;

    ListErrorAction(SearchFragment.SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void call(Exception e) {
        viewModel.logSearchError(e, "Exception building list for SearchFragmentViewModel");
    }
}
