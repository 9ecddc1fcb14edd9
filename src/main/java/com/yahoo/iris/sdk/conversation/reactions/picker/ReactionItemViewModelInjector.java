/*
 * Fills the four injectable fields of a ReactionItemViewModel from providers. The create factory
 * wraps the providers in an injector. injectMembers then resolves the application and session at
 * once, but stores the toast utilities and group helper as DoubleCheck lazies.
 * ReactionItemViewModel reads utilsProvider inside its own constructor right after calling
 * component.inject, so these fields must be set by then.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;

/**
 * A static factory for creating MembersInjectors for ReactionItemViewModel.
 */
public final class ReactionItemViewModelInjector
        implements dagger.MembersInjector<ReactionPickerItem.ReactionItemViewModel> {
    /**
     * The static block sets this to true, so the constructor's four null checks guarded by it are
     * skipped.
     */
    private final static boolean assertionsOff;
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<Session> sessionProvider;
    private final javax.inject.Provider<ToastUtils> utilsProvider;
    private final javax.inject.Provider<GroupHelper> subtitleProvider;

    private ReactionItemViewModelInjector(
            javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<Session> sessionProvider,
            javax.inject.Provider<ToastUtils> utilsProvider,
            javax.inject.Provider<GroupHelper> subtitleProvider) {
        if (!assertionsOff) {
            if (applicationProvider == null) { throw new AssertionError(); }
        }
        this.applicationProvider = applicationProvider;
        if (!assertionsOff) {
            if (sessionProvider == null) { throw new AssertionError(); }
        }
        this.sessionProvider = sessionProvider;
        if (!assertionsOff) {
            if (utilsProvider == null) { throw new AssertionError(); }
        }
        this.utilsProvider = utilsProvider;
        if (!assertionsOff) {
            if (subtitleProvider == null) { throw new AssertionError(); }
        }
        this.subtitleProvider = subtitleProvider;
    }

    @Override
    public final void injectMembers(ReactionPickerItem.ReactionItemViewModel instance) {
        // A null target fails fast with a descriptive NullPointerException before any provider is
        // touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Application and session are resolved eagerly: get() is called on each provider during
        // injection.
        instance.application =
                this.applicationProvider.get();
        instance.session =
                this.sessionProvider.get();
        // DoubleCheck.lazy defers the provider call until the first get() and returns that same
        // result on later calls. The subtitle factory reaches the group helper through this
        // wrapper.
        instance.utilsProvider =
                dagger.internal.DoubleCheck.lazy(this.utilsProvider);
        instance.subtitleProvider =
                dagger.internal.DoubleCheck.lazy(this.subtitleProvider);
    }

    /**
     * This is the only way to build an injector because the constructor is private. Each argument
     * is stored in the field of the same name.
     */
    public static dagger.MembersInjector<ReactionPickerItem.ReactionItemViewModel> create(
            javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<Session> sessionProvider,
            javax.inject.Provider<ToastUtils> utilsProvider,
            javax.inject.Provider<GroupHelper> subtitleProvider) {
        return
                new ReactionItemViewModelInjector(
                        applicationProvider,
                        sessionProvider,
                        utilsProvider,
                        subtitleProvider);
    }

    static {
        assertionsOff = true;

    }

}
