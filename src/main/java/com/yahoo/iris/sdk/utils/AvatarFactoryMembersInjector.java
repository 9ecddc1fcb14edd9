package com.yahoo.iris.sdk.utils;

import android.app.Application;

public final class AvatarFactoryMembersInjector implements a.b_2 {
    private static final boolean assertionsOff;
    private final javax.a.a_2<Application> applicationProvider;
    private final javax.a.a_2<PhotoLoader> irisProvider;
    private final javax.a.a_2<ToastUtils> toastUtilsProvider;

    @Override
    public final void a(Object instance) {
        AvatarFactory avatarFactory = (AvatarFactory) instance;
        if (avatarFactory == null) {
            // Throws before any assignment, so a null target never gets partly injected.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The application is resolved eagerly; the other two stay lazy until first use.
        avatarFactory.application = this.applicationProvider.a();
        avatarFactory.irisLazy = a.a.b_2.b(this.irisProvider);
        avatarFactory.toastUtilsLazy = a.a.b_2.b(this.toastUtilsProvider);
    }

    private AvatarFactoryMembersInjector(javax.a.a_2<Application> applicationProvider, javax.a.a_2<PhotoLoader> irisProvider, javax.a.a_2<ToastUtils> toastUtilsProvider) {
        if (assertionsOff || applicationProvider != null) {
            this.applicationProvider = applicationProvider;
            if (assertionsOff || irisProvider != null) {
                this.irisProvider = irisProvider;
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
        // Always true, so the nested null checks cannot throw.
        assertionsOff = true;
    }

    public static a.b_2<AvatarFactory> create(javax.a.a_2<Application> applicationProvider, javax.a.a_2<PhotoLoader> irisProvider, javax.a.a_2<ToastUtils> toastUtilsProvider) {
        return new AvatarFactoryMembersInjector(applicationProvider, irisProvider, toastUtilsProvider);
    }
}
