/*
 * Gives PendingActionQueue the fragment's stored view model. This is null until
 * ViewModelReadyAction assigns one.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.function.Func0;

final class GetViewModel implements Func0 {
    private final SettingsFragment fragment;

    GetViewModel(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final Object call() {
        return this.fragment.viewModel;
    }
}
