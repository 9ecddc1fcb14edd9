/*
 * Builds the display name by formatting the given and family names from Globals' private user
 * record into the mischief_user_name string. It reads that string from the view model's injected
 * IrisActivity, and SettingsViewModel binds the result to displayName.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.mobile.client.android.mischief.R;

final class DisplayNameGetter implements Func0 {
    private final SettingsFragment.SettingsViewModel viewModel;
    private final Globals globals;

    DisplayNameGetter(SettingsFragment.SettingsViewModel settingsViewModel, Globals globals) {
        this.viewModel = settingsViewModel;
        this.globals = globals;
    }

    @Override
    public final Object call() {
        return viewModel.irisActivityProvider.get().getString(R.string.mischief_user_name, new Object[]{globals.getUserPrivate().getGivenName(), globals.getUserPrivate().getFamilyName()});
    }
}
