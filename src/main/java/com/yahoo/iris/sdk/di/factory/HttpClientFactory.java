package com.yahoo.iris.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class HttpClientFactory implements Factory<OkHttpClient> {
    private static final boolean $assertionsOff;
    private final AppModule module;
    private final Provider<ThreadUtils> networkSettingsProvider;

    static {
        // Always true, so the constructor null checks are dead and nulls are stored.
        $assertionsOff = true;
    }

    private HttpClientFactory(AppModule module, Provider<ThreadUtils> networkSettingsProvider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!$assertionsOff && networkSettingsProvider == null) {
            throw new AssertionError();
        }
        this.networkSettingsProvider = networkSettingsProvider;
    }

    public static Factory<OkHttpClient> create(AppModule module, Provider<ThreadUtils> networkSettingsProvider) {
        return new HttpClientFactory(module, networkSettingsProvider);
    }

    /**
     * Gets ThreadUtils from its provider on every call; the module field is stored but not used
     * here.
     */
    @Override
    public final OkHttpClient get() {
        return (OkHttpClient) Preconditions.checkNotNull(AppModule.provideOkHttpClient((ThreadUtils) this.networkSettingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
