/*
 * Fills an AddReactionHolder's event bus and analytics fields with Dagger lazies that wrap the
 * given providers, so neither service is obtained until the holder first calls get. Instances come
 * only from create, and the constructor asserts, when assertions are enabled, that both providers
 * are non-null.
 */
package com.yahoo.iris.sdk.conversation.reactions;

import dagger.MembersInjector;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import javax.inject.Provider;

public final class AddReactionHolderInjector implements MembersInjector<AddReactionHolder> {
    private final Provider<EventBus2> eventBusProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    private AddReactionHolderInjector(Provider<EventBus2> eventBusProvider, Provider<AnalyticsTracker> analyticsProvider) {
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final void injectMembers(AddReactionHolder instance) {
        // A null holder fails at once with a NullPointerException instead of failing inside the
        // assignments.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // DoubleCheck.lazy caches the first provided value, so repeated get calls on one holder
        // return the same instance.
        instance.eventBus = dagger.internal.DoubleCheck.lazy(eventBusProvider);
        instance.analytics = dagger.internal.DoubleCheck.lazy(analyticsProvider);
    }

    public static MembersInjector<AddReactionHolder> create(Provider<EventBus2> eventBusProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new AddReactionHolderInjector(eventBusProvider, analyticsProvider);
    }
}
