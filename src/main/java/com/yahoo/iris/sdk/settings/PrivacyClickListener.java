package com.yahoo.iris.sdk.settings;

import android.view.View;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;

/**
 * Handles the privacy row: logs the event, then opens the privacy policy page.
 */
final class PrivacyClickListener implements View.OnClickListener {

    private final SettingsDialog dialog;

    PrivacyClickListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Resolves the lazy tracker before the static track call.
        dialog.analytics.get();
        AnalyticsTracker.trackTap("user_settings_privacy", "user_settings", null);
        dialog.runAction(new OpenPrivacyPolicyAction(dialog));
    }
}
