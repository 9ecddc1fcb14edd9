/*
 * Handles the retry button: it returns the dialog to its progress state, then sends the privacy
 * dashboard request again.
 */
package com.yahoo.iris.sdk.settings;

import android.view.View;

final class RetryLoginClickListener implements View.OnClickListener {

    private final PrivacyLoginDialog dialog;

    RetryLoginClickListener(PrivacyLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.setLoading(false);
        dialog.startLogin();
    }
}
