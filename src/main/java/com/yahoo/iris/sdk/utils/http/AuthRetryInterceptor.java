/*
 * Each retry asks the account credentials manager to refresh cookies, reads the current cookie
 * string from the account holder, and resends the original request through
 * CookieHelper.proceedWithCookie, which sets that string as the Cookie header. The three
 * collaborators are Lazy, so they are first resolved when a retry happens, not when the
 * interceptor is built.
 */
package com.yahoo.iris.sdk.utils.http;

import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager;
import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager.AccountHolder;

import java.io.IOException;

import dagger.Lazy;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Replays the http request with refreshed cookies when the request fails with a 401 or 403.
 */
public final class AuthRetryInterceptor implements Interceptor {

    private final Lazy<CookieHelper> cookieHelper;

    private final Lazy<AccountCredentialsManager> accountManager;

    private final Lazy<AccountHolder> accountHolder;

    private final int retryLimit;

    public AuthRetryInterceptor(
            Lazy<CookieHelper> cookieHelper,
            Lazy<AccountCredentialsManager> accountManager,
            Lazy<AccountHolder> accountHolder) {
        // The retry limit is hard coded here.
        int refreshCookieRetryLimit = 2;
        PreconditionUtils.checkCondition(refreshCookieRetryLimit > 0, "refreshCookieRetryLimit must be positive");
        this.retryLimit = refreshCookieRetryLimit;
        this.cookieHelper = cookieHelper;
        this.accountManager = accountManager;
        this.accountHolder = accountHolder;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        int retryCount = 0;
        int code = response.code();
        // The post-increment runs only when the code is 401 or 403, and a limit of 2 allows at
        // most two replays. For example, a 401 with retryCount 0 passes 0<2 and replays, another
        // 401 passes 1<2 and replays, and a third 401 fails 2<2, so that last response is
        // returned.
        while ((code == 401 || code == 403) && retryCount++ < retryLimit) {
            accountManager.get().refreshCookies();
            cookieHelper.get();
            String cookie = accountHolder.get().getCookies();
            // The previous response is closed before it is replaced, which releases its body and
            // connection.
            response.close();
            response = CookieHelper.proceedWithCookie(chain, request, cookie);
            code = response.code();
        }

        return response;
    }
}
