package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.function.Action0;

/**
 * Undoes BindAdapterAction: detaches the listener, adapter and model so the closed model is no
 * longer referenced.
 */
final class UnbindAction implements Action0 {
  private final MessagesSearchFragment fragment;

  @Override
  public final void call() {
    MessagesSearchFragment f = this.fragment;
    f.binding.recyclerView.removeOnScrollListener(f.scrollListener);
    f.scrollListener = null;
    f.binding.recyclerView.setAdapter(null);
    f.binding.setViewModel(null);
  }

  UnbindAction(MessagesSearchFragment fragment) {
    this.fragment = fragment;
  }
}
