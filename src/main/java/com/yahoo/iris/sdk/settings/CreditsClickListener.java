/*
 * Handles the credits row: records a tap for the settings screen, then opens credits through the
 * dialog's runAction, which dismisses the sheet after the action.
 */
package com.yahoo.iris.sdk.settings;

import android.view.View;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class CreditsClickListener implements View.OnClickListener {

    private final SettingsDialog dialog;

    CreditsClickListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.analytics.get();
        AnalyticsTracker.trackTap("user_settings_credits", "user_settings", null);
        dialog.runAction(new OpenCreditsAction(dialog));
    }
}
