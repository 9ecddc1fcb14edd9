package com.yahoo.mobile.client.share.account;

import android.app.Activity;
import android.net.Uri;
import android.webkit.CookieManager;

import java.io.IOException;

/**
 * Interface that represents Account information.
 */
public interface Account2 {

    /**
     * @return Unique identifier for this account.
     */
    String getProfileId();

    /**
     * @return This account's GUID.
     */
    String getGuid();

    /**
     * @return This account's crumb.
     */
    String getCrumb();

    /**
     * Convenience method to get the user's display name.
     * @return user's display name.
     */
    String getDisplayName();

    /**
     * Convenience method to get the user's username.
     * @return user's username.
     */
    String getUsername();

    /**
     * Convenience method to get the user's email.
     * @return user's email.
     */
    String getEmail();

    /**
     * Convenience method to get the user's image url.
     * @return user's image url.
     */
    String getImageUrl();

    /**
     * Convenience method to get the user's avatar url.
     * @return user's avatar url.
     */
    String getAvatarUrl();

    /**
     * Convenience method to get the user's authType.
     * @return user's authType.
     */
    String getAuthType();

    /**
     * Returns whether the account is registered (not a guest account).
     * @return true if registered
     */
    boolean isRegistered();

    /**
     * Prompts the user to sign in to this account.
     *
     * @param activity activity in which signin occurs.
     */
    void signIn(Activity activity);

    /**
     * Gets the current cookie for this account at the given domain.
     *
     * @param uri URI to get cookies for.
     * @return cookie or null
     * @throws IOException if unable to authenticate the cookie
     */
    String getCookieForUri(Uri uri) throws IOException;

    /**
     * Refresh cookie store with the current cookie for this account.
     *
     * @param cookieManager CookieManager
     */
    void syncCookies(CookieManager cookieManager);

    /**
     * Sets a listener for any updates to the account.
     *
     * @param listener The listener.
     */
    void setListener(StringCallback listener);

    /**
     * Returns whether the account is active.
     *
     * @return true if active
     */
    boolean isActive();

    /**
     * Returns whether this is the default account in the account controller.
     *
     * @return true if it is default
     */
    boolean isDefault();

    /**
     * Returns the access token.
     *
     * @return access token
     */
    String getAccessToken();

    /**
     * Returns the refresh token.
     *
     * @return refresh token
     */
    String getRefreshToken();

    /**
     * Returns the UNIX timestamp at which this account was created.
     */
    long getTimestamp();


    /**
     * Tries to refresh a session for an account, refreshing its refresh & access tokens
     *
     * @return true if successful
     */
    boolean refreshSession();
}
