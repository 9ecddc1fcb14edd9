/*
 * Builds an explicit Intent for AccountSwitcherActivity from the application context of whatever
 * context is passed in.
 */
package com.yahoo.mobile.client.share.account.intent;

import android.content.Context;
import android.content.Intent;

import com.yahoo.mobile.client.share.account.controller.activity.ui.AccountSwitcherActivity;

/**
 * Intent builder for account switching
 */
public final class AccountSwitcherIntent {

    public Intent intent;
    private Context appContext;

    public AccountSwitcherIntent(final Context context) {
        // Keeps the application context, not the caller's, so an Activity passed in is not held by
        // this object.
        appContext = context.getApplicationContext();
        intent = new Intent(appContext, AccountSwitcherActivity.class);
    }
}
