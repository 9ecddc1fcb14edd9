/*
 * Close handler of the settings model query. It removes the edit-name listener and unbinds the
 * view model from the layout, undoing what ViewModelReadyAction attached.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.function.Action0;

final class ClearViewModelAction implements Action0 {
    private final SettingsFragment fragment;

    ClearViewModelAction(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void call() {
        fragment.binding.editNameField.setOnClickListener(null);
        fragment.binding.setViewModel(null);
    }
}
