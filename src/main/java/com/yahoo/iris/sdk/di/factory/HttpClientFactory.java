/*
 * Supplies the OkHttpClient. Each get() fetches ThreadUtils from its provider and hands it to the
 * static AppModule.provideOkHttpClient, which defers to OkHttpFactory.getOkHttpClient, and
 * Preconditions.checkNotNull throws if that returns null. Whether one client is reused across
 * calls is decided inside OkHttpFactory.
 */
package com.yahoo.iris.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class HttpClientFactory implements Factory<OkHttpClient> {
    private static final boolean $assertionsOff;
    private final AppModule module;
    private final Provider<ThreadUtils> threadUtilsProvider;

    static {
        $assertionsOff = true;
    }

    private HttpClientFactory(AppModule module, Provider<ThreadUtils> threadUtilsProvider) {
        // Both null checks are skipped because $assertionsOff is true; a null threadUtilsProvider
        // surfaces only as a NullPointerException in get().
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!$assertionsOff && threadUtilsProvider == null) {
            throw new AssertionError();
        }
        this.threadUtilsProvider = threadUtilsProvider;
    }

    public static Factory<OkHttpClient> create(AppModule module, Provider<ThreadUtils> threadUtilsProvider) {
        return new HttpClientFactory(module, threadUtilsProvider);
    }

    @Override
    public final OkHttpClient get() {
        return Preconditions.checkNotNull(AppModule.provideOkHttpClient(this.threadUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
