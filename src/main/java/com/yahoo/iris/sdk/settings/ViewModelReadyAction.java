package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

/**
 * Receives a model from the pending-action queue, stores it on the fragment, starts it, and only
 * then binds it to the view.
 */
final class ViewModelReadyAction implements ActionCallback {
    private final SettingsFragment fragment;

    ViewModelReadyAction(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void call(Object value) {
        SettingsFragment settingsFragment = this.fragment;
        SettingsFragment.SettingsViewModel settingsViewModel = (SettingsFragment.SettingsViewModel) value;
        settingsFragment.viewModel = settingsViewModel;
        settingsViewModel.onBind();
        settingsFragment.binding.setViewModel(settingsViewModel);
        // The edit-name listener is attached here, not in onViewCreated, because it needs the
        // model's name variables.
        settingsFragment.binding.editNameField.setOnClickListener(
                new EditNameClickListener(settingsFragment, settingsViewModel));
    }
}
