/*
 * Builds an explicit Intent for SignUpActivity from the caller's application context. Callers read
 * the public intent field afterward.
 */
package com.yahoo.mobile.client.share.account.intent;

import android.content.Context;
import android.content.Intent;

import com.yahoo.mobile.client.share.account.controller.activity.SignUpActivity;

/**
 * Sign up activity intent builder
 */
public final class SignUpIntent {

    public Intent intent;
    private Context appContext;

    /**
     * Intent builder constructor
     */
    public SignUpIntent(final Context context) {
        // Keeps the application context, not the caller's context.
        appContext = context.getApplicationContext();
        intent = new Intent(appContext, SignUpActivity.class);
    }
}
