package com.yahoo.iris.sdk.di.factory;

import a.a.c_2;
import a.a.e_2;
import com.yahoo.iris.sdk.utils.http.AuthRetryInterceptor;
import com.yahoo.iris.sdk.utils.http.CookieInterceptor;
import com.yahoo.mobile.client.share.network.LoggingInterceptor;
import com.yahoo.mobile.client.share.network.RetryInterceptor;
import com.yahoo.mobile.client.share.network.UserAgentInterceptor;
import javax.a.a_2;

import java.util.List;

import okhttp3.t;

public final class InterceptorListFactory implements c_2<List<t>> {
    private static final boolean $assertionsOff;
    private final AppModule module;
    private final a_2<LoggingInterceptor> httpConfigProvider;
    private final a_2<RetryInterceptor> shareConfigProvider;
    private final a_2<CookieInterceptor> retrieverProvider;
    private final a_2<UserAgentInterceptor> shareVersionProvider;
    private final a_2<AuthRetryInterceptor> sessionHandlerProvider;

    static {
        // Always true, so none of the six null checks below can throw.
        $assertionsOff = true;
    }

    private InterceptorListFactory(AppModule module, a_2<LoggingInterceptor> httpConfigProvider, a_2<RetryInterceptor> shareConfigProvider, a_2<CookieInterceptor> retrieverProvider, a_2<UserAgentInterceptor> shareVersionProvider, a_2<AuthRetryInterceptor> sessionHandlerProvider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!$assertionsOff && httpConfigProvider == null) {
            throw new AssertionError();
        }
        this.httpConfigProvider = httpConfigProvider;
        if (!$assertionsOff && shareConfigProvider == null) {
            throw new AssertionError();
        }
        this.shareConfigProvider = shareConfigProvider;
        if (!$assertionsOff && retrieverProvider == null) {
            throw new AssertionError();
        }
        this.retrieverProvider = retrieverProvider;
        if (!$assertionsOff && shareVersionProvider == null) {
            throw new AssertionError();
        }
        this.shareVersionProvider = shareVersionProvider;
        if (!$assertionsOff && sessionHandlerProvider == null) {
            throw new AssertionError();
        }
        this.sessionHandlerProvider = sessionHandlerProvider;
    }

    public static c_2<List<t>> create(AppModule module, a_2<LoggingInterceptor> httpConfigProvider, a_2<RetryInterceptor> shareConfigProvider, a_2<CookieInterceptor> retrieverProvider, a_2<UserAgentInterceptor> shareVersionProvider, a_2<AuthRetryInterceptor> sessionHandlerProvider) {
        return new InterceptorListFactory(module, httpConfigProvider, shareConfigProvider, retrieverProvider, shareVersionProvider, sessionHandlerProvider);
    }

    /**
     * The five providers are resolved in argument order, while provideInterceptors stores them in
     * its own order; the module field is not used.
     */
    @Override
    public final List<t> a() {
        return (List) e_2.a(AppModule.provideInterceptors((LoggingInterceptor) this.httpConfigProvider.a(), (RetryInterceptor) this.shareConfigProvider.a(), (CookieInterceptor) this.retrieverProvider.a(), (UserAgentInterceptor) this.shareVersionProvider.a(), (AuthRetryInterceptor) this.sessionHandlerProvider.a()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
