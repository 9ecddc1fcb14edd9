/*
 * Turns a provider type string into a sign-in controller: only a string equal to the current
 * providerType value yields a new GoogleSignInHandler.
 */
package com.yahoo.mobile.client.share.account.controller;

import java.security.InvalidParameterException;

public final class AccountProviderFactory {
    public static String providerType = "google";
    public static String accountType = "com.google";
    public static SignInController createProvider(String type) {
        if (providerType.equals(type)) {
            return new GoogleSignInHandler();
        } else {
            // A null or any other type, such as "facebook", throws InvalidParameterException
            // instead of returning null.
            throw new InvalidParameterException("Unsupported provider type " + type);
        }
    }
}
