/*
 * Shows a new PrivacyLoginDialog on the settings dialog's fragment manager under a fixed tag, and
 * each call creates a separate dialog instance.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.utils.functions.action.Action;

final class OpenPrivacyDashboardAction implements Action {

    private final SettingsDialog dialog;

    OpenPrivacyDashboardAction(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void call() {
        new PrivacyLoginDialog().show(this.dialog.getFragmentManager(), "privacyDashboardDialog");
    }
}
