/*
 * Callback for the first page from SearchSource.load. It posts an ApplyResultsRunnable to
 * Dispatch.data, which builds the rows and sets the adapter when run, rather than doing that work
 * inside the caller.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.internal.Dispatch;

import java.util.List;

final class PostResultsAction implements Action1 {
  private final MessagesSearchFragment.MessagesViewModel viewModel;

  @Override
  public final void call(Object p1) {
    List<SearchParser.ResultItem> results = (List<SearchParser.ResultItem>) p1;
    Dispatch.data.post(new ApplyResultsRunnable(viewModel, results));
  }

  PostResultsAction(MessagesSearchFragment.MessagesViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
