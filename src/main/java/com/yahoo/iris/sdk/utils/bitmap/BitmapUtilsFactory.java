/*
 * Supplies BitmapUtils to the injector. createFactory keeps a MediaUtils provider and an
 * Application provider, and get() builds a new BitmapUtils that reaches them through lazy
 * wrappers, so neither provider is resolved until BitmapUtils first asks for it.
 */
package com.yahoo.iris.sdk.utils.bitmap;

import android.app.Application;

import com.yahoo.iris.sdk.utils.MediaUtils;

/**
 * Generated factory that builds a new BitmapUtils on every get() call from the two providers it
 * holds.
 */
public final class BitmapUtilsFactory implements dagger.internal.Factory {
    private static final boolean $assertionsOff;
    private final javax.inject.Provider<MediaUtils> utilsProvider;
    private final javax.inject.Provider<Application> applicationProvider;

    static {
        // Set to true once when the class loads, so neither null check in the constructor throws;
        // a null provider is kept and fails only when it is first used.
        $assertionsOff = true;
    }

    private BitmapUtilsFactory(javax.inject.Provider<MediaUtils> utilsProvider, javax.inject.Provider<Application> applicationProvider) {
        if (!$assertionsOff && utilsProvider == null) {
            throw new AssertionError();
        }

        this.utilsProvider = utilsProvider;
        if (!$assertionsOff && applicationProvider == null) {
            throw new AssertionError();
        }
        this.applicationProvider = applicationProvider;
    }

    public static dagger.internal.Factory<BitmapUtils> createFactory(javax.inject.Provider<MediaUtils> utilsProvider,
                                                     javax.inject.Provider<Application> applicationProvider) {
        return new BitmapUtilsFactory(utilsProvider, applicationProvider);
    }

    @Override
    public final Object get() {
        // Each provider is wrapped by dagger.internal.DoubleCheck.lazy before being passed to BitmapUtils.
        return new BitmapUtils(dagger.internal.DoubleCheck.lazy(utilsProvider), dagger.internal.DoubleCheck.lazy(applicationProvider));
    }
}
