/*
 * Builds a TermsOfServiceIntent around the dialog's activity and starts that intent from the
 * dialog, so call() works only while the dialog is attached.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.utils.functions.action.Action;

/**
 * Opens the terms of service page (web activity reason 1) through the dialog, using the dialog's activity as context.
 */
final class OpenTermsOfServiceAction implements Action {

    private final SettingsDialog dialog;

    OpenTermsOfServiceAction(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void call() {
        // Runs before dismissal in runAction, while getActivity() still returns the activity.
        dialog.startActivity(new com.yahoo.mobile.client.share.account.intent.TermsOfServiceIntent(dialog.getActivity()).intent);
    }
}
