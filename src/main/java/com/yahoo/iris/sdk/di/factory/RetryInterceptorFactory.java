/*
 * Builds RetryInterceptor instances from the application held by an AppModule and a Telemetry
 * drawn from an injected provider. create stores both, and get() combines them on every call, so
 * no interceptor is cached here. A null result becomes a NullPointerException.
 */
package com.yahoo.iris.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.yahoo.mobile.client.share.network.RetryInterceptor;
import com.yahoo.mobile.client.share.telemetry.Telemetry;
import javax.inject.Provider;

public final class RetryInterceptorFactory implements Factory<RetryInterceptor> {
    private static final boolean $assertionsOff;
    /**
     * Only its application field is used, and it is read at each get() call rather than captured
     * when the factory is built.
     */
    private final AppModule module;
    private final Provider<Telemetry> telemetryProvider;

    static {
        // Always true, so neither constructor null check can throw.
        $assertionsOff = true;
    }

    private RetryInterceptorFactory(AppModule module, Provider<Telemetry> telemetryProvider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!$assertionsOff && telemetryProvider == null) {
            throw new AssertionError();
        }
        this.telemetryProvider = telemetryProvider;
    }

    public static Factory<RetryInterceptor> create(AppModule module, Provider<Telemetry> telemetryProvider) {
        return new RetryInterceptorFactory(module, telemetryProvider);
    }

    /**
     * The Telemetry is fetched from its provider on every call, and 0 is passed as the third
     * argument to RetryInterceptor.create.
     */
    @Override
    public final RetryInterceptor get() {
        // Resolved before RetryInterceptor.create is called, so a provider that throws stops get()
        // before any interceptor is built.
        Telemetry telemetry = this.telemetryProvider.get();
        return Preconditions.checkNotNull(RetryInterceptor.create(module.application, telemetry, 0), "Cannot return null from a non-@Nullable @Provides method");
    }
}
