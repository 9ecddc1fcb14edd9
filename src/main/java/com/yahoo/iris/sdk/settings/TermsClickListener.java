package com.yahoo.iris.sdk.settings;

import android.view.View;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;

/**
 * Handles the terms row: logs the event, then opens the terms of service page through the dialog.
 */
final class TermsClickListener implements View.OnClickListener {

    private final SettingsDialog dialog;

    TermsClickListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Forces the lazy tracker to be created before the static track call.
        dialog.analytics.get();
        AnalyticsTracker.trackTap("user_settings_terms", "user_settings", null);
        dialog.runAction(new OpenTermsOfServiceAction(dialog));
    }
}
