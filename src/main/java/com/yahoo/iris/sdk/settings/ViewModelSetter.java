/*
 * Model handler for the query: it casts each delivered model to TeamSettingsViewModel and passes
 * it to the fragment's PendingActionQueue, ignoring the key.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.sdk.settings.TeamSettingsFragment.TeamSettingsViewModel;

final class ViewModelSetter implements Action2 {

  private final TeamSettingsFragment fragment;

  @Override
  public final void call(Object key, Object model) {
    fragment.viewModelProvider.dispatch((TeamSettingsViewModel) model);
  }

  ViewModelSetter(TeamSettingsFragment fragment) {
    this.fragment = fragment;
  }
}
