/*
 * Called by the model query to build a TeamSettingsViewModel. It ignores the key argument and uses
 * the fragment's teamKey as it stands at call time, together with the activity component captured
 * at construction.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.settings.TeamSettingsFragment.TeamSettingsViewModel;

final class ViewModelFactory implements Func1 {

  private final TeamSettingsFragment fragment;

  private final ActivityComponent appComponent;

  @Override
  public final Object call(Object key) {
    return new TeamSettingsViewModel(appComponent, fragment.teamKey);
  }

  ViewModelFactory(TeamSettingsFragment fragment, ActivityComponent appComponent) {
    this.fragment = fragment;
    this.appComponent = appComponent;
  }
}
