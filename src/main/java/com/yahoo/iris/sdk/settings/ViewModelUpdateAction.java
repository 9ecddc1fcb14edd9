/*
 * Model handler of the settings query. It ignores its first argument and dispatches the new
 * SettingsViewModel into the fragment's PendingActionQueue instead of binding it directly.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.function.Action2;

final class ViewModelUpdateAction implements Action2 {
    private final SettingsFragment fragment;

    ViewModelUpdateAction(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void call(Object ignored, Object model) {
        fragment.loader.dispatch((SettingsFragment.SettingsViewModel) model);
    }
}
