/*
 * DataFetcher fetch function that ignores its argument and turns the captured results into rows
 * through buildItems. UpdateListAction then receives the returned list.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.function.Func1;

import java.util.List;

final class BuildItemsFunc implements Func1 {
  private final MessagesSearchFragment.MessagesViewModel viewModel;
  private final List results;

  @Override
  public final Object call(Object p1) {
    return viewModel.buildItems(results);
  }

  BuildItemsFunc(MessagesSearchFragment.MessagesViewModel viewModel, List results) {
    this.viewModel = viewModel;
    this.results = results;
  }
}
