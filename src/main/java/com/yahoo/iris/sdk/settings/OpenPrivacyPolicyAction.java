/*
 * Builds a PrivacyPolicyIntent from the dialog's current activity and launches its intent through
 * the dialog's startActivity, so call() needs the dialog still attached to an activity.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.utils.functions.action.Action;

/**
 * Opens the privacy policy page (web activity reason 2) through the dialog, using the dialog's activity as context.
 */
final class OpenPrivacyPolicyAction implements Action {

    private final SettingsDialog dialog;

    OpenPrivacyPolicyAction(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void call() {
        // Runs before dismissal in runAction, while getActivity() still returns the activity.
        dialog.startActivity(new com.yahoo.mobile.client.share.account.intent.PrivacyPolicyIntent(dialog.getActivity()).intent);
    }
}
