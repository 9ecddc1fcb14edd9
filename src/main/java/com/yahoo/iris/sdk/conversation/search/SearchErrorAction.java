package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.function.Action1;

final class SearchErrorAction implements Action1<Throwable> {

    private final SearchFragment.SearchViewModel viewModel;

    SearchErrorAction(SearchFragment.SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void call(Throwable error) {
        // This cast throws if the store reports a Throwable that is not an Exception.
        viewModel.logSearchError((Exception) error, "error fetching from search store " + viewModel.query);
    }
}
