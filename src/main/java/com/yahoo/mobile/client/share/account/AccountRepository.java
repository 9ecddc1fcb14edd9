/*
 * Declares the account operations callers use: reading the user id and the signed-in accounts,
 * switching the active account, linking an account with or without a result callback, and opening
 * the picker or manager screens.
 */
package com.yahoo.mobile.client.share.account;

import android.app.Activity;

import java.util.List;

/**
 * Handle account operations
 */
public interface AccountRepository {

    /**
     * Gets the user's id
     */
    String getUserId();

    /**
     * Gets a list of signed in accounts
     */
    List<Account2> getAccountList();

    /**
     * Switches active account
     */
    void switchAccount(final Activity activity,
                       final String accountId);

    /**
     * Links an account without reporting the result; use linkAccountWithListener when the caller
     * needs the outcome through AccountRepositoryImpl.SignInCallback.
     */
    void linkAccount(final Activity activity,
                     final Account2 account);

    /**
     * Link a new account.
     *
     * @param activity Activity context
     * @param account  {@link Account2} implementation for the corresponding service
     * @param callback A callback for the result of the linkage
     */
    void linkAccountWithListener(final Activity activity,
                                 final Account2 account,
                                 final AccountRepositoryImpl.SignInCallback callback);


    /**
     * Opens the account picker
     */
    void showAccountPicker(final Activity activity);


    /**
     * Shows the Full Account Manager
     *
     * @param activity
     */
    void showAccountManager(final Activity activity);

}
