/*
 * Builds the rows for a page of results and replaces the view model's adapter with a new
 * SearchAdapter holding them, so any adapter already shown is swapped out rather than appended to.
 */
package com.yahoo.iris.sdk.conversation.search;

import java.util.List;

final class ApplyResultsRunnable implements Runnable {
  private final MessagesSearchFragment.MessagesViewModel viewModel;
  private final List results;

  @Override
  public void run() {
    viewModel.items.set(new SearchAdapter(viewModel.activity.getActivityComponent(), viewModel.buildItems(results)));
  }

  ApplyResultsRunnable(MessagesSearchFragment.MessagesViewModel viewModel, List results) {
    this.viewModel = viewModel;
    this.results = results;
  }
}
