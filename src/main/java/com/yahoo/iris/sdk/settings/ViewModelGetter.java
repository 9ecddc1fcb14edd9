/*
 * Returns the fragment's current view model, or null before one is bound or after cleanup.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.function.Func0;

final class ViewModelGetter implements Func0 {

  private final TeamSettingsFragment fragment;

  @Override
  public final Object call() {
    return fragment.viewModel;
  }

  ViewModelGetter(TeamSettingsFragment fragment) {
    this.fragment = fragment;
  }
}
