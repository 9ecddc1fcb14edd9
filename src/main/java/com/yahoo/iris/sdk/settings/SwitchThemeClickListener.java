/*
 * Handles a tap on the settings footer by posting a new SwitchThemeEvent on the injected event
 * bus. Unlike the other row listeners, it records no analytics tap.
 */
package com.yahoo.iris.sdk.settings;

import android.view.View;

import com.yahoo.iris.sdk.settings.events.SwitchThemeEvent;

final class SwitchThemeClickListener implements View.OnClickListener {
    private final SettingsFragment fragment;

    SwitchThemeClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.busProvider.get().post(new SwitchThemeEvent());
    }
}
