/*
 * Starts the credits screen from the activity of the settings dialog, reading that activity at
 * call time.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.utils.functions.action.Action;

final class OpenCreditsAction implements Action {

    private final SettingsDialog dialog;

    OpenCreditsAction(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void call() {
        CreditsActivity.launch(dialog.getActivity());
    }
}
