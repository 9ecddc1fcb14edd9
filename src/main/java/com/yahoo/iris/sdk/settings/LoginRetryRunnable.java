/*
 * Runs on the UI thread after a failed login; setLoading(true) swaps the spinner for the error
 * text and the retry button.
 */
package com.yahoo.iris.sdk.settings;

final class LoginRetryRunnable implements Runnable {

    private final PrivacyLoginDialog dialog;

    LoginRetryRunnable(PrivacyLoginDialog dialog) {
        this.dialog = dialog;
    }

    public final void run() {
        dialog.setLoading(true);
    }
}
