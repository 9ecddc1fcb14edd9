package com.yahoo.mobile.client.share.account.intent;

import android.content.Context;
import android.content.Intent;

import com.yahoo.mobile.client.share.account.controller.activity.SignInWebActivity;

/**
 * Web-based sign-in intent builder
 */
public final class SignInWebIntent {

    /** Intent object */
    public Intent intent;

    /** App context */
    public Context appContext;

    /**
     * Constructor
     *
     * @param context app context
     */
    public SignInWebIntent(final Context context) {
        // get app context
        appContext = context.getApplicationContext();

        // create intent
        intent = new Intent(appContext, SignInWebActivity.class);
    }
}
