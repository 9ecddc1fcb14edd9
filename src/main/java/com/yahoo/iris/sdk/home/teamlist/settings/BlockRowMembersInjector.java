/*
 * Keeps an event bus provider and an analytics provider and, when given a BlockRow, writes a lazy
 * wrapper of each into managerSource and analyticsSource. create takes the bus first and analytics
 * second and forwards them unchanged to the private constructor. The injector is typed
 * MembersInjector<BlockRow>, so it needs no cast, and the only input it rejects is null, with a
 * NullPointerException.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills the two lazy sources of a BlockRow from the providers given
 * to create.
 */
public final class BlockRowMembersInjector implements MembersInjector<BlockRow> {
    private static final boolean assertionsOff;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<EventBus2> managerProvider;

    /**
     * Writes managerSource from the EventBus2 provider and then analyticsSource from the
     * AnalyticsTracker provider, after the null check.
     */
    @Override
    public final void injectMembers(BlockRow instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is wrapped by dagger.internal.DoubleCheck.lazy before it is stored, so the row gets a wrapped
        // source rather than the provider itself.
        instance.managerSource = dagger.internal.DoubleCheck.lazy(this.managerProvider);
        instance.analyticsSource = dagger.internal.DoubleCheck.lazy(this.analyticsProvider);
    }

    static {
        // Fixed to true, so the null checks in the constructor never run and null providers are
        // stored as given.
        assertionsOff = true;
    }

    /**
     * The order would matter only if the flag were false: a null managerProvider would then throw
     * before analyticsProvider was looked at.
     */
    private BlockRowMembersInjector(Provider<EventBus2> managerProvider, Provider<AnalyticsTracker> analyticsProvider) {
        if (!assertionsOff && managerProvider == null) {
            throw new AssertionError();
        }
        this.managerProvider = managerProvider;
        if (!assertionsOff && analyticsProvider == null) {
            throw new AssertionError();
        }
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<BlockRow> create(Provider<EventBus2> managerProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new BlockRowMembersInjector(managerProvider, analyticsProvider);
    }
}
