package com.yahoo.mobile.client.share.account.intent;

import android.content.Context;
import android.content.Intent;

import com.yahoo.mobile.client.share.account.controller.activity.TrapsActivity;

/**
 * Traps intent
 */
public final class TrapsIntent {

    /** Intent object */
    public Intent intent;

    /**
     * Constructor
     *
     * @param context app context
     */
    public TrapsIntent(final Context context) {
        // Without the yid extra, the activity gets no user id from this intent.
        intent = new Intent(context.getApplicationContext(),
                            TrapsActivity.class);
    }

    /**
     * Constructor with yahoo ID parameter
     *
     * @param context app context
     * @param yid     Yahoo user ID
     */
    public TrapsIntent(final Context context, final String yid) {
        intent = new Intent(context.getApplicationContext(),
                TrapsActivity.class);
        // The yid is put as given, so a null yid is stored as a null extra.
        intent.putExtra("yid", yid);
    }
}
