/*
 * Close handler that undoes BindAdapterAction. It removes and forgets the scroll listener, then
 * detaches the adapter and the view model from the binding, so the view no longer refers to the
 * model.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.function.Action0;

final class UnbindAction implements Action0 {
  private final MessagesSearchFragment fragment;

  @Override
  public final void call() {
    fragment.binding.recyclerView.removeOnScrollListener(fragment.scrollListener);
    fragment.scrollListener = null;
    fragment.binding.recyclerView.setAdapter(null);
    fragment.binding.setViewModel(null);
  }

  UnbindAction(MessagesSearchFragment fragment) {
    this.fragment = fragment;
  }
}
