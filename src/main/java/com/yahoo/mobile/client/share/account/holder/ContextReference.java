package com.yahoo.mobile.client.share.account.holder;

import android.content.Context;

/**
 * Android context holder
 */
public final class ContextReference {

    /** Context object being held */
    private Context context;

    /**
     * The context is kept exactly as passed, which may be an Activity context.
     */
    public ContextReference(final Context context) {
        this.context = context;
    }
}
