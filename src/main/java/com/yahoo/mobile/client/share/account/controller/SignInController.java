package com.yahoo.mobile.client.share.account.controller;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * Handles signing in.
 */
public interface SignInController {
    /**
     * Starts sign-in process.
     * @param activity the context from which the sign in process should be started
     * @param callback the callback for successes and failures
     * @param username the username to log in with, or null
     */
    void startSignIn(AppCompatActivity activity, SignInCallback callback, String username);

    /**
     * Handles activity result.
     * @param requestCode the intent request code
     * @param resultCode the intent result code
     * @param data the intent data
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Callback for results.
     */
    interface SignInCallback {
        /**
         * Called upon success.
         * @param result the result of the sign in process
         */
        void onSuccess(RegistrationResult result);

        /**
         * Called upon failure.
         */
        void onFailure();
    }
}
