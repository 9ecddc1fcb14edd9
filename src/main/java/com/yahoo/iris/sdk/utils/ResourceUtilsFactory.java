/*
 * Creates a new ResourceUtils on each get, passing the Application the provider returns at that
 * moment.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceUtilsFactory implements Factory<ResourceUtils> {
    private final Provider<Application> applicationProvider;

    private ResourceUtilsFactory(Provider<Application> provider) {
        // Active only with Java assertions enabled; otherwise a null provider fails later, in get.
        assert provider != null;
        applicationProvider = provider;
    }

    public static Factory<ResourceUtils> create(Provider<Application> provider) {
        return new ResourceUtilsFactory(provider);
    }

    @Override
    public final ResourceUtils get() {
        return new ResourceUtils(applicationProvider.get());
    }
}
