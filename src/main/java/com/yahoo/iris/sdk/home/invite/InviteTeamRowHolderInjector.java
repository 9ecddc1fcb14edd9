/*
 * Member injector for InviteTeamRowHolder. It holds providers for the event bus and the analytics
 * tracker, and injectMembers rejects a null holder and then sets eventBus and analytics to Lazy
 * wrappers over those providers. Construction goes only through create, which takes the event bus
 * provider first.
 */
package com.yahoo.iris.sdk.home.invite;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class InviteTeamRowHolderInjector implements MembersInjector<InviteTeamRowHolder> {
    private final Provider<EventBus2> eventBusProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    private InviteTeamRowHolderInjector(Provider<EventBus2> eventBusProvider, Provider<AnalyticsTracker> analyticsProvider) {
        // Evaluated only when assertions are enabled, so a null provider can otherwise be stored.
        assert eventBusProvider != null;

        this.eventBusProvider = eventBusProvider;

        assert analyticsProvider != null;

        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(InviteTeamRowHolder instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each field gets its own DoubleCheck Lazy, which calls its provider once on the first
            // get and caches the result.
            instance.eventBus = dagger.internal.DoubleCheck.lazy(this.eventBusProvider);
            instance.analytics = dagger.internal.DoubleCheck.lazy(this.analyticsProvider);
        }
    }

    public static MembersInjector<InviteTeamRowHolder> create(Provider<EventBus2> eventBusProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new InviteTeamRowHolderInjector(eventBusProvider, analyticsProvider);
    }
}
