package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.function.Action0;

/**
 * The close handler for the model query; it detaches the view model from the fragment's views.
 */
final class TeamListUnbindAction implements Action0 {

  private final TeamListFragment fragment;

  @Override
  public final void call() {
    // Clear the backing field of the view model
    // so we won't try accessing it after closing.
    fragment.viewModel = null;
    // Both adapters are cleared so the views hold nothing from the closed model.
    fragment.binding.teamList.setAdapter(null);
    fragment.binding.rolodex.setAdapter(null);
  }

  TeamListUnbindAction(TeamListFragment fragment) {
    this.fragment = fragment;
  }
}
