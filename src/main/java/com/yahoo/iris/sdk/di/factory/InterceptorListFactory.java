package com.yahoo.iris.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.yahoo.iris.sdk.utils.http.AuthRetryInterceptor;
import com.yahoo.iris.sdk.utils.http.CookieInterceptor;
import com.yahoo.mobile.client.share.network.LoggingInterceptor;
import com.yahoo.mobile.client.share.network.RetryInterceptor;
import com.yahoo.mobile.client.share.network.UserAgentInterceptor;
import javax.inject.Provider;

import java.util.List;

import okhttp3.Interceptor;

public final class InterceptorListFactory implements Factory<List<Interceptor>> {
    private static final boolean $assertionsOff;
    private final AppModule module;
    private final Provider<LoggingInterceptor> httpConfigProvider;
    private final Provider<RetryInterceptor> shareConfigProvider;
    private final Provider<CookieInterceptor> retrieverProvider;
    private final Provider<UserAgentInterceptor> shareVersionProvider;
    private final Provider<AuthRetryInterceptor> sessionHandlerProvider;

    static {
        // Always true, so none of the six null checks below can throw.
        $assertionsOff = true;
    }

    private InterceptorListFactory(AppModule module, Provider<LoggingInterceptor> httpConfigProvider, Provider<RetryInterceptor> shareConfigProvider, Provider<CookieInterceptor> retrieverProvider, Provider<UserAgentInterceptor> shareVersionProvider, Provider<AuthRetryInterceptor> sessionHandlerProvider) {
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

    public static Factory<List<Interceptor>> create(AppModule module, Provider<LoggingInterceptor> httpConfigProvider, Provider<RetryInterceptor> shareConfigProvider, Provider<CookieInterceptor> retrieverProvider, Provider<UserAgentInterceptor> shareVersionProvider, Provider<AuthRetryInterceptor> sessionHandlerProvider) {
        return new InterceptorListFactory(module, httpConfigProvider, shareConfigProvider, retrieverProvider, shareVersionProvider, sessionHandlerProvider);
    }

    /**
     * The five providers are resolved in argument order, while provideInterceptors stores them in
     * its own order; the module field is not used.
     */
    @Override
    public final List<Interceptor> get() {
        return (List) Preconditions.checkNotNull(AppModule.provideInterceptors((LoggingInterceptor) this.httpConfigProvider.get(), (RetryInterceptor) this.shareConfigProvider.get(), (CookieInterceptor) this.retrieverProvider.get(), (UserAgentInterceptor) this.shareVersionProvider.get(), (AuthRetryInterceptor) this.sessionHandlerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
