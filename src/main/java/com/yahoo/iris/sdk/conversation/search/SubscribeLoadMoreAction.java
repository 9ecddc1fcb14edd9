/*
 * Results callback for loadMore. It builds a DataFetcher on the view model's session that turns
 * the page into rows (BuildItemsFunc), appends them (UpdateListAction), clears loadingMore and
 * closes itself (FinishLoadAction), and reports failures (LoadErrorAction).
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.DataFetcher;
import com.yahoo.iris.lib.function.Action1;

import java.util.List;

final class SubscribeLoadMoreAction implements Action1 {
  private final MessagesSearchFragment.MessagesViewModel viewModel;

  @Override
  public final void call(Object p1) {
    List<SearchParser.ResultItem> searchResults = (List<SearchParser.ResultItem>) p1;
    DataFetcher.DataFetcherBuilder fBuilder = DataFetcher.builder(viewModel.sessionProvider.get());
    fBuilder.fetchFunc = new BuildItemsFunc(viewModel, searchResults);
    fBuilder.thenHandler = new UpdateListAction(viewModel);
    fBuilder.completeHandler = new FinishLoadAction(viewModel);
    fBuilder.errorHandler = new LoadErrorAction(viewModel);
    // Overwrites any earlier fetcher reference, so the view model's close shuts only the one
    // stored last.
    viewModel.loadSubscription = fBuilder.build();
  }

  SubscribeLoadMoreAction(MessagesSearchFragment.MessagesViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
