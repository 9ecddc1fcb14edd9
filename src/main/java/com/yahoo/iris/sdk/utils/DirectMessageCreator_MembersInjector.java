/*
 * Fills the three package-private fields of a DirectMessageCreator. The application is fetched at
 * once, while the session and toast utils are wrapped in DoubleCheck lazies, so they are created
 * only on first use. The factory builds the creator and then runs this injector on it.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class DirectMessageCreator_MembersInjector implements MembersInjector<DirectMessageCreator> {
    /**
     * Set to true, so each constructor null check short-circuits and null providers are stored
     * unchecked.
     */
    private static final boolean assertionsDisabled;
    private final Provider<Application> applicationProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<ToastUtils> toastUtilsProvider;

    static {
        assertionsDisabled = true;
    }

    private DirectMessageCreator_MembersInjector(Provider<Application> applicationProvider, Provider<Session> sessionProvider, Provider<ToastUtils> toastUtilsProvider) {
        if (!assertionsDisabled && applicationProvider == null) {
            throw new AssertionError();
        }
        this.applicationProvider = applicationProvider;
        if (!assertionsDisabled && sessionProvider == null) {
            throw new AssertionError();
        }
        this.sessionProvider = sessionProvider;
        if (!assertionsDisabled && toastUtilsProvider == null) {
            throw new AssertionError();
        }
        this.toastUtilsProvider = toastUtilsProvider;
    }

    public static MembersInjector<DirectMessageCreator> create(Provider<Application> applicationProvider, Provider<Session> sessionProvider, Provider<ToastUtils> toastUtilsProvider) {
        return new DirectMessageCreator_MembersInjector(applicationProvider, sessionProvider, toastUtilsProvider);
    }

    @Override
    public final void injectMembers(DirectMessageCreator directMessageCreator) {
        // Unlike the provider checks, this guard always runs, so a null target throws before any
        // provider is touched.
        if (directMessageCreator == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        directMessageCreator.application = this.applicationProvider.get();
        // Each injection makes new lazy wrappers, so two creators share a session only if the
        // provider itself returns the same one.
        directMessageCreator.session = dagger.internal.DoubleCheck.lazy(this.sessionProvider);
        directMessageCreator.toastUtils = dagger.internal.DoubleCheck.lazy(this.toastUtilsProvider);
    }
}
