package com.yahoo.iris.sdk.di.factory;

import a.a.c_2;
import a.a.e_2;
import com.yahoo.mobile.client.share.network.RetryInterceptor;
import com.yahoo.mobile.client.share.telemetry.Telemetry;
import javax.a.a_2;

public final class ShareClientFactory implements c_2<RetryInterceptor> {
    private static final boolean $assertionsOff;
    private final AppModule module;
    private final a_2<Telemetry> shareConfigProvider;

    static {
        // Always true, so neither constructor null check can throw.
        $assertionsOff = true;
    }

    private ShareClientFactory(AppModule module, a_2<Telemetry> shareConfigProvider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!$assertionsOff && shareConfigProvider == null) {
            throw new AssertionError();
        }
        this.shareConfigProvider = shareConfigProvider;
    }

    public static c_2<RetryInterceptor> create(AppModule module, a_2<Telemetry> shareConfigProvider) {
        return new ShareClientFactory(module, shareConfigProvider);
    }

    /**
     * The Telemetry is fetched from its provider on every call, and 0 is passed as the third
     * argument to RetryInterceptor.create.
     */
    @Override
    public final RetryInterceptor a() {
        AppModule appModule = this.module;
        Telemetry telemetry = (Telemetry) this.shareConfigProvider.a();
        return (RetryInterceptor) e_2.a(RetryInterceptor.create(appModule.application, telemetry, 0), "Cannot return null from a non-@Nullable @Provides method");
    }
}
