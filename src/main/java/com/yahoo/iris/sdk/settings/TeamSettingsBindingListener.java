/*
 * Runs when a view model is ready. It stores the model on the fragment, calls its onBind, hands it
 * to the data binding, and attaches click listeners built around that model.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.settings.TeamSettingsFragment.TeamSettingsViewModel;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class TeamSettingsBindingListener implements ActionCallback {

  private final TeamSettingsFragment fragment;

  @Override
  public final void call(final Object viewModel) {
    final TeamSettingsViewModel vm = (TeamSettingsViewModel) viewModel;
    fragment.viewModel = vm;
    vm.onBind();
    fragment.binding.setViewModel(vm);
    // These listeners are rebuilt for each model and removed by ViewModelCleaner, which clears
    // these same five views; onViewCreated sets the other two listeners once.
    fragment.binding.name.setOnClickListener(new InviteClickListener(fragment, vm));
    fragment.binding.editName.setOnClickListener(new TeamEditNameClickListener(fragment, vm));
    fragment.binding.email.setOnClickListener(new ReactionsClickListener(fragment));
    fragment.binding.status.setOnClickListener(new LeaveTeamClickListener(fragment));
    fragment.binding.lastSeen.setOnClickListener(new TeamNotificationsClickListener(fragment));
  }

  TeamSettingsBindingListener(TeamSettingsFragment fragment) {
    this.fragment = fragment;
  }
}
