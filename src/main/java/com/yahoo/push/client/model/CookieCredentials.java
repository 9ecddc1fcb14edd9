/*
 * Credentials that carry a cookie next to a cookie-typed identity; the constructor rejects a null
 * or empty cookie with IllegalArgumentException.
 */
package com.yahoo.push.client.model;

import android.text.TextUtils;

public final class CookieCredentials extends Credentials {
    public String cookie = "";

    @Deprecated
    public CookieCredentials(String value, String cookie) {
        super(new CredentialData(CredentialType.COOKIE, value));
        if (TextUtils.isEmpty(cookie)) {
            throw new IllegalArgumentException("ytcookie is empty");
        }
        this.cookie = cookie;
    }
}
