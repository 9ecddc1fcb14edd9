/*
 * On each get, constructs a SpanFormatter with the Application from its provider and then runs the
 * members injector, which fills the Lazy fields on that existing instance.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SpanFormatterFactory implements Factory<SpanFormatter> {
    private final MembersInjector<SpanFormatter> instanceInjector;
    private final Provider<Application> applicationProvider;

    private SpanFormatterFactory(MembersInjector<SpanFormatter> instanceInjector, Provider<Application> applicationProvider) {
        // These run only when Java assertions are enabled.
        assert instanceInjector != null;
        this.instanceInjector = instanceInjector;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static Factory<SpanFormatter> create(MembersInjector<SpanFormatter> instanceInjector, Provider<Application> applicationProvider) {
        return new SpanFormatterFactory(instanceInjector, applicationProvider);
    }

    @Override
    public final SpanFormatter get() {
        return MembersInjectors.injectMembers(instanceInjector, new SpanFormatter(applicationProvider.get()));
    }
}
