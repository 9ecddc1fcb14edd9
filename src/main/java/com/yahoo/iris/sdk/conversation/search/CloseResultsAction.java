/*
 * Completion handler of the results DataFetcher that SearchResultAction builds; when the fetch
 * completes, it closes the fetcher it receives through ScopeUtils.closeQuietly.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.DataFetcher;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ScopeUtils;

final class CloseResultsAction implements Action1<DataFetcher> {

    private final SearchFragment.SearchViewModel viewModel;

    CloseResultsAction(SearchFragment.SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void call(DataFetcher items) {
        viewModel.resultsHelper.get();
        ScopeUtils.closeQuietly(items);
    }
}
