/*
 * Error callback given to loadMore. It only clears loadingMore, so the scroll listener can try
 * again, and it ignores the exception.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.function.Action1;

final class ResetLoadingAction implements Action1 {
  private final MessagesSearchFragment.MessagesViewModel viewModel;

  @Override
  public final void call(Object p1) {
    viewModel.loadingMore = false;
  }

  ResetLoadingAction(MessagesSearchFragment.MessagesViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
