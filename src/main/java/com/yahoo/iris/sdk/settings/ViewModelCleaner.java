/*
 * Close handler for the model query. It detaches the five per-model click listeners and unbinds
 * the view model from the layout; if a model is set, it also calls onRecycle and clears the
 * fragment's reference.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.function.Action0;

final class ViewModelCleaner implements Action0 {

  private final TeamSettingsFragment fragment;

  @Override
  public final void call() {
    fragment.binding.status.setOnClickListener(null);
    fragment.binding.email.setOnClickListener(null);
    fragment.binding.editName.setOnClickListener(null);
    fragment.binding.name.setOnClickListener(null);
    fragment.binding.lastSeen.setOnClickListener(null);
    fragment.binding.setViewModel(null);
    if (fragment.viewModel != null) {
      fragment.viewModel.onRecycle();
      fragment.viewModel = null;
    }
  }

  ViewModelCleaner(TeamSettingsFragment fragment) {
    this.fragment = fragment;
  }
}
