/*
 * Built only through the static create, which passes the three providers to the private
 * constructor. injectMembers can then serve any number of adapters. Each call makes fresh lazies,
 * so two adapters get separate memoized values unless the providers themselves return shared
 * instances. A lazy first calls its provider when the adapter first calls get() on it, not at
 * injection.
 */
package com.yahoo.iris.sdk.home.teamlist;

import dagger.MembersInjector;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

/**
 * Member injector for TeamListAdapter. It copies each provider into the adapter's package-visible
 * fields, wrapping each one through DoubleCheck.lazy.
 */
public final class TeamListAdapterMembersInjector implements MembersInjector {
    /**
     * Fixed to true in the static block, so the constructor's AssertionError branches never run
     * and null providers are accepted.
     */
    private static final boolean ASSERTIONS_DISABLED;
    private final javax.inject.Provider<DataBindingHelper2> inflaterProvider;
    private final javax.inject.Provider<ErrorDrawableResolver> themeProvider;
    private final javax.inject.Provider<EventBus2> eventBusProvider;

    static {
        ASSERTIONS_DISABLED = true;
    }

    private TeamListAdapterMembersInjector(javax.inject.Provider<DataBindingHelper2> inflaterProvider, javax.inject.Provider<ErrorDrawableResolver> themeProvider, javax.inject.Provider<EventBus2> eventBusProvider) {
        if (!ASSERTIONS_DISABLED && inflaterProvider == null) {
            throw new AssertionError();
        }
        this.inflaterProvider = inflaterProvider;
        if (!ASSERTIONS_DISABLED && themeProvider == null) {
            throw new AssertionError();
        }
        this.themeProvider = themeProvider;
        if (!ASSERTIONS_DISABLED && eventBusProvider == null) {
            throw new AssertionError();
        }
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * The returned injector is typed to TeamListAdapter, but injectMembers accepts Object and
     * checks the type only by casting.
     */
    public static MembersInjector<TeamListAdapter> create(javax.inject.Provider<DataBindingHelper2> inflaterProvider, javax.inject.Provider<ErrorDrawableResolver> themeProvider, javax.inject.Provider<EventBus2> eventBusProvider) {
        return new TeamListAdapterMembersInjector(inflaterProvider, themeProvider, eventBusProvider);
    }

    @Override
    public final void injectMembers(Object o) {
        // A non-adapter argument throws ClassCastException here; null passes the cast and is
        // caught by the explicit check.
        TeamListAdapter instance = (TeamListAdapter) o;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.inflaterProvider = dagger.internal.DoubleCheck.lazy(this.inflaterProvider);
        instance.themeProvider = dagger.internal.DoubleCheck.lazy(this.themeProvider);
        instance.eventBusProvider = dagger.internal.DoubleCheck.lazy(this.eventBusProvider);
    }
}
