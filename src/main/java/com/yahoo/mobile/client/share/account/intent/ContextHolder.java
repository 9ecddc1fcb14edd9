/*
 * Wraps one Context in a public final field set at construction; null is not checked.
 */
package com.yahoo.mobile.client.share.account.intent;

import android.content.Context;

/**
 * Android context holder
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(final Context context) {
        this.context = context;
    }
}
