/*
 * Completion handler for a load-more fetcher. It clears loadingMore so scrolling can request the
 * next page, then closes the finished fetcher quietly through ScopeUtils.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.DataFetcher;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ScopeUtils;

final class FinishLoadAction implements Action1 {
  private final MessagesSearchFragment.MessagesViewModel viewModel;

  @Override
  public final void call(Object p1) {
    DataFetcher fetcher = (DataFetcher) p1;
    viewModel.loadingMore = false;
    viewModel.listManagerProvider.get();
    ScopeUtils.closeQuietly(fetcher);
  }

  FinishLoadAction(MessagesSearchFragment.MessagesViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
