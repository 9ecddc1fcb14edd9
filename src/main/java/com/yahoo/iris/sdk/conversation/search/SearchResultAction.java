/*
 * Search-store callback that handles each result bucket in one of two ways. For an empty query it
 * resets the screen to INITIAL; otherwise it builds a DataFetcher that creates, installs and then
 * closes the rows.
 */
package com.yahoo.iris.sdk.conversation.search;

import android.text.TextUtils;

import com.yahoo.iris.lib.DataFetcher;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ScopeUtils;

final class SearchResultAction implements Action1<SearchParser.FileResultBucket> {

    private final SearchFragment.SearchViewModel viewModel;

    SearchResultAction(SearchFragment.SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void call(SearchParser.FileResultBucket resultBucket) {
        // The bucket's own query decides: an empty or null one gives INITIAL, which also cancels
        // the current search.
        if (TextUtils.isEmpty(resultBucket.query)) {
            viewModel.applyState(SearchFragment.SearchViewModel.ViewState.INITIAL);
        } else {
            viewModel.resultsHelper.get();
            // The previous fetcher is closed before the new one takes its place in resultsList.
            ScopeUtils.closeQuietly(viewModel.resultsList);

            final DataFetcher.DataFetcherBuilder builder = DataFetcher.builder(viewModel.session.get());
            builder.fetchFunc = new BuildResultsFunc(viewModel, resultBucket);
            builder.thenHandler = new ResultsAction(viewModel);
            builder.completeHandler = new CloseResultsAction(viewModel);
            builder.errorHandler = new ListErrorAction(viewModel);
            viewModel.resultsList = builder.build();
        }
    }
}
