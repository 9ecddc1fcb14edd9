package com.yahoo.iris.sdk.utils.http;

import android.text.TextUtils;

import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager.AccountHolder;

import java.io.IOException;

import dagger.Lazy;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds a cookie only when the outgoing request carries none, so a caller's explicit cookie header
 * is never replaced.
 */
public final class CookieInterceptor implements Interceptor {

    private final Lazy<CookieHelper> cookieHelper;

    private final Lazy<AccountHolder> accountHolder;

    public CookieInterceptor(Lazy<CookieHelper> cookieHelper, Lazy<AccountHolder> accountHolder) {
        this.cookieHelper = cookieHelper;
        this.accountHolder = accountHolder;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String requestCookie = request.header("cookie");
        Boolean doesRequestHaveCookie = !TextUtils.isEmpty(requestCookie);
        // A non-empty cookie header passes through untouched; a missing or empty one falls through
        // to the account's cookie.
        if (doesRequestHaveCookie) {
            return chain.proceed(request);
        }

        // Makes sure the cookie helper has been created
        cookieHelper.get();
        // The value sent as the cookie comes from getCookies on the account holder; an empty
        // value sends the request unchanged.
        return CookieHelper.proceedWithCookie(chain, request, accountHolder.get().getCookies());
    }
}
