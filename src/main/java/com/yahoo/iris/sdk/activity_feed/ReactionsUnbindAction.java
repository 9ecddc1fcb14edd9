/*
 * Close handler for the reactions query. It reverses ReactionsBindAction by unbinding the
 * connectivity helper and detaching the adapter from the list.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.function.Action0;

final class ReactionsUnbindAction implements Action0 {
  private final ActivityFeedReactionsFragment fragment;

  @Override
  public final void call() {
    fragment.scrollHelper.unbind();
    fragment.binding.recyclerView.setAdapter(null);
  }

  ReactionsUnbindAction(ActivityFeedReactionsFragment fragment) {
    this.fragment = fragment;
  }
}
