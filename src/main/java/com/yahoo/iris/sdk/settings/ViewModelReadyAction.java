/*
 * Binds a dispatched SettingsViewModel. It stores the model on the fragment for GetViewModel,
 * calls onBind, sets the model on the layout binding and attaches the edit-name listener.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class ViewModelReadyAction implements ActionCallback {
    private final SettingsFragment fragment;

    ViewModelReadyAction(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void call(Object value) {
        SettingsFragment.SettingsViewModel settingsViewModel = (SettingsFragment.SettingsViewModel) value;
        fragment.viewModel = settingsViewModel;
        settingsViewModel.onBind();
        fragment.binding.setViewModel(settingsViewModel);
        // A new listener is made for each model, so the dialog prefills from the model just bound.
        fragment.binding.editNameField.setOnClickListener(
                new EditNameClickListener(fragment, settingsViewModel));
    }
}
