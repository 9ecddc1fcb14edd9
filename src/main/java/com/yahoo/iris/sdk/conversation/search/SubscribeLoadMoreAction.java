package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.DataFetcher;
import com.yahoo.iris.lib.function.Action1;

import java.util.List;

/**
 * Starts a fetch that builds rows for the next page, appends them, and clears the loading flag
 * when done.
 */
final class SubscribeLoadMoreAction implements Action1 {
  private final MessagesSearchFragment.MessagesViewModel viewModel;

  @Override
  public final void call(Object p1) {
    MessagesSearchFragment.MessagesViewModel model = this.viewModel;
    List<SearchParser.ResultItem> searchResults = (List<SearchParser.ResultItem>) p1;
    DataFetcher.DataFetcherBuilder fBuilder = DataFetcher.builder(model.sessionProvider.get());
    fBuilder.fetchFunc = new BuildItemsFunc(model, searchResults);
    fBuilder.thenHandler = new UpdateListAction(model);
    fBuilder.completeHandler = new FinishLoadAction(model);
    fBuilder.errorHandler = new LoadErrorAction(model);
    // Held so closing the model can cancel this fetch.
    model.loadSubscription = fBuilder.build();
  }

  SubscribeLoadMoreAction(MessagesSearchFragment.MessagesViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
