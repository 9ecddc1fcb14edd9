package com.yahoo.iris.sdk.di.factory;

import a.a.c_2;
import a.a.e_2;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import javax.a.a_2;
import okhttp3.w;

public final class HttpClientFactory implements c_2<w> {
    private static final boolean $assertionsOff;
    private final AppModule module;
    private final a_2<ThreadUtils> networkSettingsProvider;

    static {
        // Always true, so the constructor null checks are dead and nulls are stored.
        $assertionsOff = true;
    }

    private HttpClientFactory(AppModule module, a_2<ThreadUtils> networkSettingsProvider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!$assertionsOff && networkSettingsProvider == null) {
            throw new AssertionError();
        }
        this.networkSettingsProvider = networkSettingsProvider;
    }

    public static c_2<w> create(AppModule module, a_2<ThreadUtils> networkSettingsProvider) {
        return new HttpClientFactory(module, networkSettingsProvider);
    }

    /**
     * Gets ThreadUtils from its provider on every call; the module field is stored but not used
     * here.
     */
    @Override
    public final w a() {
        return (w) e_2.a(AppModule.provideOkHttpClient((ThreadUtils) this.networkSettingsProvider.a()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
