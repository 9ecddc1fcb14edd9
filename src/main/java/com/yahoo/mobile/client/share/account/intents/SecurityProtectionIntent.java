package com.yahoo.mobile.client.share.account.intents;

import android.content.Context;

/**
 * Request to open the account security (app lock) settings from the given context.
 */
public final class SecurityProtectionIntent {
    /**
     * The context the settings screen is opened from.
     */
    public final Context context;

    /**
     * The context is stored as given, with no null check.
     */
    public SecurityProtectionIntent(Context context) {
        this.context = context;
    }
}
