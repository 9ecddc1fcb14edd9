/*
 * Builds the application interceptor list for OkHttp. Each get() takes one interceptor from each
 * of five providers and passes them to AppModule.provideInterceptors, which puts them in a new
 * ArrayList. The order of the list, not the order of the arguments, decides how they run: logging,
 * retry, user agent, cookie, then auth retry. Every get() returns a new mutable list; whether the
 * interceptors themselves are shared depends on their providers.
 */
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
    private final Provider<LoggingInterceptor> loggingInterceptorProvider;
    private final Provider<RetryInterceptor> retryInterceptorProvider;
    private final Provider<CookieInterceptor> cookieInterceptorProvider;
    private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;
    /**
     * Placed last in the built list, so it sees each request after the other four interceptors and
     * sees each response before them.
     */
    private final Provider<AuthRetryInterceptor> authRetryInterceptorProvider;

    static {
        $assertionsOff = true;
    }

    private InterceptorListFactory(AppModule module, Provider<LoggingInterceptor> loggingInterceptorProvider, Provider<RetryInterceptor> retryInterceptorProvider, Provider<CookieInterceptor> cookieInterceptorProvider, Provider<UserAgentInterceptor> userAgentInterceptorProvider, Provider<AuthRetryInterceptor> authRetryInterceptorProvider) {
        // Every check in this constructor needs $assertionsOff to be false, and it is fixed at
        // true, so null providers are accepted here. A null provider surfaces later, in get(), as
        // a NullPointerException from the first null provider dereferenced.
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!$assertionsOff && loggingInterceptorProvider == null) {
            throw new AssertionError();
        }
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        if (!$assertionsOff && retryInterceptorProvider == null) {
            throw new AssertionError();
        }
        this.retryInterceptorProvider = retryInterceptorProvider;
        if (!$assertionsOff && cookieInterceptorProvider == null) {
            throw new AssertionError();
        }
        this.cookieInterceptorProvider = cookieInterceptorProvider;
        if (!$assertionsOff && userAgentInterceptorProvider == null) {
            throw new AssertionError();
        }
        this.userAgentInterceptorProvider = userAgentInterceptorProvider;
        if (!$assertionsOff && authRetryInterceptorProvider == null) {
            throw new AssertionError();
        }
        this.authRetryInterceptorProvider = authRetryInterceptorProvider;
    }

    public static Factory<List<Interceptor>> create(AppModule module, Provider<LoggingInterceptor> loggingInterceptorProvider, Provider<RetryInterceptor> retryInterceptorProvider, Provider<CookieInterceptor> cookieInterceptorProvider, Provider<UserAgentInterceptor> userAgentInterceptorProvider, Provider<AuthRetryInterceptor> authRetryInterceptorProvider) {
        return new InterceptorListFactory(module, loggingInterceptorProvider, retryInterceptorProvider, cookieInterceptorProvider, userAgentInterceptorProvider, authRetryInterceptorProvider);
    }

    @Override
    public final List<Interceptor> get() {
        // Java evaluates the arguments left to right, so the providers are called in the order
        // logging, retry, cookie, user agent, auth retry, which differs from the list order. A
        // provider that throws stops the later ones from being called. The checkNotNull cannot
        // fire, because provideInterceptors always returns a new list.
        return Preconditions.checkNotNull(AppModule.provideInterceptors(this.loggingInterceptorProvider.get(), this.retryInterceptorProvider.get(), this.cookieInterceptorProvider.get(), this.userAgentInterceptorProvider.get(), this.authRetryInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
