/*
 * Android account authenticator whose only working operation is adding an account. addAccount
 * answers with a Bundle that holds an Intent for the web sign-in screen, and the framework
 * launches that Intent to finish the flow. Every other callback returns null. The Context passed
 * to the constructor is kept for building that Intent.
 */
package com.yahoo.mobile.client.share.account.controller;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yahoo.mobile.client.share.account.AccountManager2;
import com.yahoo.mobile.client.share.account.controller.activity.SignInWebActivity;

/**
 * Handles authentication requests from the Android AccountManager.
 * Only adding an account is supported; the other operations return null.
 */
public final class AccountAuthenticator extends AbstractAccountAuthenticator {

    private Context context;

    public AccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
            String[] requiredFeatures, Bundle options) {
        // Return an intent for the caller to call to finish the add account transaction
        AccountManager2.getInstance(context);
        // The extras carry the sign-in URL, the method name signin and a flag marking a launch
        // from account settings. Their keys are plain strings, so any reader of this Intent must
        // use exactly the same spelling.
        Intent intent = new Intent(context, SignInWebActivity.class);
        intent.putExtra("signin_uri", AccountManager2.getWebLoginUrl(context));
        intent.putExtra("signin_method", "signin");
        intent.putExtra("account_launch_from_setting", true);
        Bundle bundle = new Bundle();
        // Returning KEY_INTENT instead of account data tells AccountManager that user interaction
        // is needed, so the caller starts this Intent.
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        // Confirming credentials is not supported here and gives a null result.
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
            Bundle options) {
        return null;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
            Bundle options) {
        return null;
    }
}
