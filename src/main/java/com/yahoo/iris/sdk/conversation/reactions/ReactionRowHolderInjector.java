/*
 * Fills a ReactionRowHolder's event bus and analytics fields with Dagger lazies over the given
 * providers, deferring each service until the holder first calls get. Only create builds
 * instances, and the constructor asserts, when assertions are enabled, that both providers are
 * non-null.
 */
package com.yahoo.iris.sdk.conversation.reactions;

import dagger.MembersInjector;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import javax.inject.Provider;

public final class ReactionRowHolderInjector implements MembersInjector<ReactionRowHolder> {
    private final Provider<EventBus2> eventBusProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    private ReactionRowHolderInjector(Provider<EventBus2> eventBusProvider, Provider<AnalyticsTracker> analyticsProvider) {
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final void injectMembers(ReactionRowHolder instance) {
        // A null holder is rejected with a NullPointerException before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // DoubleCheck.lazy caches the first value, so both click listeners of one holder share the
        // same bus.
        instance.eventBus = dagger.internal.DoubleCheck.lazy(eventBusProvider);
        instance.analytics = dagger.internal.DoubleCheck.lazy(analyticsProvider);
    }

    public static MembersInjector<ReactionRowHolder> create(Provider<EventBus2> eventBusProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new ReactionRowHolderInjector(eventBusProvider, analyticsProvider);
    }
}
