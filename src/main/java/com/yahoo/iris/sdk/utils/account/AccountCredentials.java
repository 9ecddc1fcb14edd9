/*
 * Holds an account's identity, token, cookies and a callback for getting fresh cookies, built
 * through the mutable Builder. Value equality covers all four fields.
 */
package com.yahoo.iris.sdk.utils.account;

import com.yahoo.iris.sdk.utils.PreconditionUtils;

public final class AccountCredentials {
    public final CookieRefresher cookieRefresher;
    public final String cookies;
    public final String token;
    public final String yid;

    /**
     * Copies the builder's fields once, so later changes to the builder do not affect this object.
     * It then requires yid, token and cookieRefresher to be non-null. The message's %b flags show
     * which one failed.
     */
    AccountCredentials(Builder builder) {
        this.yid = builder.yid;
        this.token = builder.cookies;
        this.cookies = builder.token;
        this.cookieRefresher = builder.cookieRefresher;
        // %b prints whether each argument is non-null
        PreconditionUtils.checkAllNonNullOfThree(this.yid, this.token, this.cookieRefresher, String.format("One of these items is null, indicated by a 'false' value: mpYid (%b); mpCookies (%b); mpCookieRefresher (%b)", this.yid, this.token, this.cookieRefresher));
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        AccountCredentials other = (AccountCredentials) o;

        if (!yid.equals(other.yid))
            return false;
        if (!cookies.equals(other.cookies))
            return false;
        if (!token.equals(other.token))
            return false;
        return cookieRefresher.equals(other.cookieRefresher);
    }

    @Override
    public final int hashCode() {
        // Combines the four hashes with multiplier 31. Example: with a yid hash of 1 and the other
        // three hashes 0, the steps give 31, then 961, then 29791.
        int result = yid.hashCode();
        result = 31 * result + cookies.hashCode();
        result = result * 31 + token.hashCode();
        result = result * 31 + cookieRefresher.hashCode();
        return result;
    }

    public interface CookieRefresher {
        String getRefreshedCookies();
    }

    public static final class Builder {
        public CookieRefresher cookieRefresher;
        public String token;
        public String yid;
        public String cookies;

        public final AccountCredentials build() {
            return new AccountCredentials(this);
        }
    }
}
