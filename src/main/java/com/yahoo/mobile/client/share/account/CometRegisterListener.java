/*
 * Handles the result of a push registration. On success it attaches a message listener to the
 * returned registration: a CometMessageListener wrapped in a NaggingPushListener, both built from
 * the stored context. On any other error code it only logs a warning.
 */
package com.yahoo.mobile.client.share.account;

import android.content.Context;
import android.util.Log;

import com.yahoo.mobile.client.share.account.push.NaggingPushListener;
import com.yahoo.comet.CometClient;
import com.yahoo.comet.CometErrorCode;
import com.yahoo.push.client.NotificationError;
import com.yahoo.push.client.PushRegistration;
import com.yahoo.push.client.RegistrationResultListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Push client registration callback.
 */
public final class CometRegisterListener implements RegistrationResultListener {

    /**
     * Context kept for the life of this listener and handed to both wrapped listeners when
     * registration succeeds.
     */
    private Context context;

    public CometRegisterListener(Context context) {
        this.context = context;
    }

    // Callback for comet push registration
    @Override
    public final void onResult(NotificationError err, PushRegistration instance) {
        // Only ERR_OK counts as success; err must be non-null, since its errorCode is read without
        // a check.
        if (err.errorCode == CometErrorCode.ERR_OK) {
            Set<String> tags = new HashSet<>();
            tags.add("/membership/signin");
            if (tags.isEmpty()) {
                throw new IllegalArgumentException("tags can not be null or empty list");
            }
            CometClient.getInstance("membership");
            CometClient.addMessageListener(instance,
                    new NaggingPushListener(new CometMessageListener(context), context));
        } else {
            Log.w("CometRegisterListener", "Register account to Comet channel fail");
        }
    }
}
