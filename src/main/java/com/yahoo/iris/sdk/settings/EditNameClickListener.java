/*
 * Handles a tap on editNameField, which is attached only once a view model is bound. It logs a
 * user_settings_edit_name tap, then shows an EditUserNameDialog under the tag editDialog. The
 * dialog is prefilled with the current values of the view model's givenName and familyName
 * variables.
 */
package com.yahoo.iris.sdk.settings;

import android.view.View;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class EditNameClickListener implements View.OnClickListener {
    private final SettingsFragment fragment;
    private final SettingsFragment.SettingsViewModel viewModel;

    EditNameClickListener(SettingsFragment settingsFragment, SettingsFragment.SettingsViewModel settingsViewModel) {
        this.fragment = settingsFragment;
        this.viewModel = settingsViewModel;
    }

    @Override
    public final void onClick(View view) {
        fragment.analyticsProvider.get();
        AnalyticsTracker.trackTap("user_settings_edit_name", "user_settings", null);
        EditUserNameDialog.newInstance(viewModel.givenName.get(), viewModel.familyName.get()).show(fragment.getFragmentManager(), "editDialog");
    }
}
