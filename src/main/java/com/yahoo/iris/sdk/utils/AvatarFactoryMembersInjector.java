/*
 * Fills an AvatarFactory's dependency fields after construction. create stores one provider per
 * dependency. injectMembers resolves the Application right away but wraps the photo loader and
 * toast utilities in caching lazy handles, so those two are built only when the factory first uses
 * them.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;

public final class AvatarFactoryMembersInjector implements dagger.MembersInjector {
    private static final boolean assertionsOff;
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<PhotoLoader> photoLoaderProvider;
    private final javax.inject.Provider<ToastUtils> toastUtilsProvider;

    @Override
    public final void injectMembers(Object instance) {
        // A null cast is legal, so the check below is what rejects a null target with a
        // NullPointerException.
        AvatarFactory avatarFactory = (AvatarFactory) instance;
        if (avatarFactory == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fetched eagerly: the application provider's get runs during injection, unlike the two
        // lazy fields below.
        avatarFactory.application = this.applicationProvider.get();
        avatarFactory.photoLoaderProvider = dagger.internal.DoubleCheck.lazy(this.photoLoaderProvider);
        avatarFactory.toastUtilsLazy = dagger.internal.DoubleCheck.lazy(this.toastUtilsProvider);
    }

    /**
     * With assertionsOff true, every null check passes and all three providers are stored
     * unchecked.
     */
    private AvatarFactoryMembersInjector(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<PhotoLoader> photoLoaderProvider, javax.inject.Provider<ToastUtils> toastUtilsProvider) {
        if (assertionsOff || applicationProvider != null) {
            this.applicationProvider = applicationProvider;
            if (assertionsOff || photoLoaderProvider != null) {
                this.photoLoaderProvider = photoLoaderProvider;
                if (assertionsOff || toastUtilsProvider != null) {
                    this.toastUtilsProvider = toastUtilsProvider;
                    return;
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    static {
        assertionsOff = true;
    }

    public static dagger.MembersInjector<AvatarFactory> create(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<PhotoLoader> photoLoaderProvider, javax.inject.Provider<ToastUtils> toastUtilsProvider) {
        return new AvatarFactoryMembersInjector(applicationProvider, photoLoaderProvider, toastUtilsProvider);
    }
}
