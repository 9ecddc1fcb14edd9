/*
 * Sends account broadcasts that only receivers in the app's own package can get, and defines small
 * holders that carry account names and related values. Most holders, and the signed-in intent
 * builder, reject a name that Utils.isNullOrBlankText flags by throwing IllegalArgumentException,
 * so a built object always has a usable name. AccountNameHolder does not check its name.
 */
package com.yahoo.mobile.client.share.account;

import android.content.Context;
import android.content.Intent;

import com.yahoo.mobile.client.share.util.Utils;

/**
 * Contains methods to send  account signal broadcasts.
 */
public final class AccountBroadcasts {
    /**
     * setPackage changes the caller's intent in place, so it stays tied to this package after the
     * call; receivers in other apps never see it.
     */
    public static void sendAccountBroadcast(Context context,
            Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Holds the identity of an account
     */
    public static final class AccountIdentity {
        public String accountName;

        public AccountIdentity(String accountName) {
            if (Utils.isNullOrBlankText(accountName)) {
                throw new IllegalArgumentException("Account name cannot be null");
            }
            this.accountName = accountName;
        }
    }

    /**
     * Holds the name of an account
     */
    public static final class AccountNameHolder {
        String accountName;

        /**
         * Unlike the other holders, any name is kept here, including null or blank; TrapManager
         * checks the name before putting it into an intent.
         */
        public AccountNameHolder(String accountName) {
            this.accountName = accountName;
        }
    }

    /**
     * Holds the name and type of a linked account
     */
    public static final class LinkedAccountInfo {
        String accountName;
        int accountType;

        public LinkedAccountInfo(String accountName, int accountType) {
            if (Utils.isNullOrBlankText(accountName)) {
                throw new IllegalArgumentException("Account name cannot be null");
            }
            this.accountName = accountName;
            this.accountType = accountType;
        }
    }

    /**
     * Holds the name of a signed out account and the reason it was signed out
     */
    public static final class SignOutInfo {
        String accountName;
        int reason;

        public SignOutInfo(String accountName, int reason) {
            if (Utils.isNullOrBlankText(accountName)) {
                throw new IllegalArgumentException("Account name cannot be null");
            }
            this.accountName = accountName;
            this.reason = reason;
        }
    }

    /**
     * Builder for signed in intent
     */
    public static final class SignedInIntentBuilder {
        String accountName;

        public SignedInIntentBuilder(String accountName) {
            if (Utils.isNullOrBlankText(accountName)) {
                throw new IllegalArgumentException("Account name cannot be null");
            }
            this.accountName = accountName;
        }

        /**
         * Each call returns a new Intent with the account name as the accountName extra. setFlags
         * replaces every earlier flag rather than adding to them, so the intent carries
         * FLAG_ACTIVITY_NEW_TASK alone.
         */
        public Intent build() {
            Intent intent = new Intent("com.yahoo.android.account.signed.in");
            intent.putExtra("accountName", accountName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }
    }
}
