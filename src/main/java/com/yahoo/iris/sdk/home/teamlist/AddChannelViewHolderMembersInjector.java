/*
 * Fills AddChannelViewHolder's three lazy fields from providers captured when the injector is
 * built. Instances come only from the static create, which hands the providers to the private
 * constructor. injectMembers may then be called for any number of holders. Each call wraps every
 * provider in a new DoubleCheck lazy, so a holder asks a provider at most once, on its first
 * get(), and holders do not share those memoized values through this injector.
 */
package com.yahoo.iris.sdk.home.teamlist;

import dagger.MembersInjector;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

public final class AddChannelViewHolderMembersInjector implements MembersInjector {
    /**
     * Because this is set to true, the null checks in the constructor never throw, and a null
     * provider is stored as it is.
     */
    private static final boolean ASSERTIONS_DISABLED;
    private final javax.inject.Provider<EventBus2> eventBusProvider;
    private final javax.inject.Provider<ToastUtils> tintHelperProvider;
    private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

    static {
        ASSERTIONS_DISABLED = true;
    }

    /**
     * Providers are stored in the same order the holder's fields are assigned in injectMembers.
     */
    private AddChannelViewHolderMembersInjector(javax.inject.Provider<EventBus2> eventBusProvider, javax.inject.Provider<ToastUtils> tintHelperProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
        if (!ASSERTIONS_DISABLED && eventBusProvider == null) {
            throw new AssertionError();
        }
        this.eventBusProvider = eventBusProvider;
        if (!ASSERTIONS_DISABLED && tintHelperProvider == null) {
            throw new AssertionError();
        }
        this.tintHelperProvider = tintHelperProvider;
        if (!ASSERTIONS_DISABLED && analyticsProvider == null) {
            throw new AssertionError();
        }
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<AddChannelViewHolder> create(javax.inject.Provider<EventBus2> eventBusProvider, javax.inject.Provider<ToastUtils> tintHelperProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
        return new AddChannelViewHolderMembersInjector(eventBusProvider, tintHelperProvider, analyticsProvider);
    }

    @Override
    public final void injectMembers(Object o) {
        // The cast runs before the null check: an object of another type throws
        // ClassCastException, while null passes the cast and reaches the explicit
        // NullPointerException.
        AddChannelViewHolder instance = (AddChannelViewHolder) o;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Wrapping is deferred until injection, so no dependency is created until a listener or
        // bind first calls get().
        instance.eventBusProvider = dagger.internal.DoubleCheck.lazy(this.eventBusProvider);
        instance.tintHelperProvider = dagger.internal.DoubleCheck.lazy(this.tintHelperProvider);
        instance.analyticsProvider = dagger.internal.DoubleCheck.lazy(this.analyticsProvider);
    }
}
