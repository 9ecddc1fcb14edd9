/*
 * Opens the privacy dashboard through the dialog's runAction, which then dismisses the sheet;
 * unlike the other row listeners, it records no tap.
 */
package com.yahoo.iris.sdk.settings;

import android.view.View;

final class PrivacyDashboardClickListener implements View.OnClickListener {

    private final SettingsDialog dialog;

    PrivacyDashboardClickListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.runAction(new OpenPrivacyDashboardAction(dialog));
    }
}
