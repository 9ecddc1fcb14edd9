package com.yahoo.mobile.client.share.account;

import android.app.Activity;
import android.content.Intent;

import java.util.Set;

/**
 * Account Controller offers very basic account API.
 */
public interface AccountController {
    /**
     * Gets the account for the given user id.
     *
     * @param guid User guid/accountId
     * @return an Account object for the corresponding user.
     */
    Account2 getAccount(String guid);

    /**
     * Signs out the current user.
     *
     * @param activity Activity context
     */
    void signOut(Activity activity);

    /**
     * Sign in API.
     *
     * @param activity      Activity context
     * @param eventListener Callback
     */
    void signIn(Activity activity, AccountEvents eventListener);

    /**
     * Sign in API.
     *
     * @param activity Activity context
     */
    void launchSignIn(Activity activity);

    /**
     * Checks for login status. True if user is logged in.
     *
     * @return Login status
     */
    boolean isLoggedIn();

    /**
     * Returns current userId (guid).
     *
     * @return GUID/YID
     */
    String getCurrentUserId();

    /**
     * Get set of all linked accounts.
     *
     * @return Set of accounts
     */
    Set<Account2> getAccounts();

    /**
     *
     * @return Set of all linked accounts except Yahoo
     */
    Set<Account2> getLinkedAccounts();

    /**
     * Get total number of accounts.
     *
     * @return Number of accounts
     */
    int getAccountCount();

    /**
     * Get set of accountIds.
     *
     * @return Set of accountIds
     */
    Set<String> getAccountIds();

    /**
     * Provides an intent to launch the sign in activity.
     *
     * @return Intent
     */
    Intent createSignInIntent();

    /**
     * Remove account.
     *
     * @param guid User id
     */
    void removeAccount(String guid);
}
