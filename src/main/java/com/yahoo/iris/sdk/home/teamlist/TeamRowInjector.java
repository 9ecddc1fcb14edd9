/*
 * Dagger members injector for TeamRowViewHolder. create captures providers for the event bus and
 * the analytics tracker. injectMembers wraps each provider in DoubleCheck.lazy and assigns it to
 * the holder's package-private fields, so each dependency is fetched on its first get and then
 * reused.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamRowInjector implements MembersInjector {
    private static final boolean assertionsOff;

    private final Provider<EventBus2> eventBusProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    @Override
    public final void injectMembers(final Object instance) {
        // A non-null instance that is not a TeamRowViewHolder throws ClassCastException here,
        // before the null check.
        TeamRowViewHolder instance2 = (TeamRowViewHolder)instance;
        if(instance2 == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance2.eventBusProvider = dagger.internal.DoubleCheck.lazy(this.eventBusProvider);
            instance2.analyticsProvider = dagger.internal.DoubleCheck.lazy(this.analyticsProvider);
        }
    }

    private TeamRowInjector(Provider<EventBus2> eventBusProvider, Provider<AnalyticsTracker> analyticsProvider) {
        // assertionsOff is true from the static block, so neither null check below can throw, and
        // the providers are stored as given.
        boolean assertionsOff2 = TeamRowInjector.assertionsOff;
        if(!assertionsOff2 && eventBusProvider == null) {
            throw new AssertionError();
        } else {
            this.eventBusProvider = eventBusProvider;
            if(!assertionsOff2 && analyticsProvider == null) {
                throw new AssertionError();
            } else {
                this.analyticsProvider = analyticsProvider;
                return;
            }
        }
    }

    public static MembersInjector<TeamRowViewHolder> create(Provider<EventBus2> eventBusProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new TeamRowInjector(eventBusProvider, analyticsProvider);
    }

    static {
        assertionsOff = true;
    }

}
