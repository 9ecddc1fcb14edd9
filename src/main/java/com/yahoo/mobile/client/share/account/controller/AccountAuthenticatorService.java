/*
 * Bound service that gives the system the binder of a single AccountAuthenticator. The
 * authenticator is created on the first bind and kept in a static field for later binds.
 */
package com.yahoo.mobile.client.share.account.controller;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AccountAuthenticatorService extends Service {

    /** Shared authenticator, created on first bind. */
    private static AccountAuthenticator instance;

    //-------------------------------------------------------------------------

    @Override
    public IBinder onBind(Intent intent) {
        // Any other action gets no binder, so only account-authenticator binds succeed.
        if ("android.accounts.AccountAuthenticator".equals(intent.getAction())) {
            if (instance == null) {
                instance = new AccountAuthenticator(this);
            }
            return instance.getIBinder();
        } else {
            return null;
        }
    }
}
