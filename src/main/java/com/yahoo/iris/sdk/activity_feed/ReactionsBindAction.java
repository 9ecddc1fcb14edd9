/*
 * Model handler for the reactions query. It wires the airplane-mode handler, binds the
 * connectivity helper, attaches the view model's adapter to the list, and binds isLoading so each
 * change calls updateVisibility.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.function.Action2;

final class ReactionsBindAction implements Action2 {
  private final ActivityFeedReactionsFragment fragment;

  @Override
  public final void call(Object o, Object o1) {
    ModelQuery query = (ModelQuery) o;
    ActivityFeedReactionsFragment.ActivityFeedReactionsViewModel viewModel = (ActivityFeedReactionsFragment.ActivityFeedReactionsViewModel) o1;
    // Reads binding and scrollHelper from the fragment. Both are set in onCreateView and
    // onViewCreated, before this handler can run.
    fragment.binding.setAirplaneModeHandler(fragment.scrollHelper.airplaneModeHandler);
    fragment.scrollHelper.bind();
    fragment.binding.recyclerView.setAdapter(viewModel.adapterModel);
    query.bindVariable(viewModel.isLoading, (Action1<Boolean>) loading -> fragment.updateVisibility(loading), true);
  }

  ReactionsBindAction(ActivityFeedReactionsFragment fragment) {
    this.fragment = fragment;
  }
}
