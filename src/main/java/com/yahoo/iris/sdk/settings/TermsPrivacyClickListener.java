/*
 * Handles a tap on the terms-and-privacy row. It logs a user_settings_terms_privacy tap, then
 * shows SettingsDialog with termsUpdated. onViewCreated read that flag from remote config, and the
 * same flag chose the row's label.
 */
package com.yahoo.iris.sdk.settings;

import android.view.View;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class TermsPrivacyClickListener implements View.OnClickListener {
    private final SettingsFragment fragment;
    private final boolean termsUpdated;

    TermsPrivacyClickListener(SettingsFragment settingsFragment, boolean termsUpdated) {
        this.fragment = settingsFragment;
        this.termsUpdated = termsUpdated;
    }

    @Override
    public final void onClick(View view) {
        fragment.analyticsProvider.get();
        AnalyticsTracker.trackTap("user_settings_terms_privacy", "user_settings", null);
        SettingsDialog.show(fragment.getFragmentManager(), termsUpdated);
    }
}
