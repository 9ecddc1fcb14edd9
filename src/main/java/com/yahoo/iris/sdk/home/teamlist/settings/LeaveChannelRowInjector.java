/*
 * Sets up a LeaveChannelRow's event bus and analytics sources from the providers passed to create.
 * injectMembers wraps each provider with DoubleCheck.lazy, so each service is requested only when
 * the row first calls get. The same instance is then returned on later calls.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaveChannelRowInjector implements MembersInjector<LeaveChannelRow> {
    private static final boolean assertionsOff;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<EventBus2> managerProvider;

    @Override
    public final void injectMembers(LeaveChannelRow instance) {
        // A null row is rejected with NullPointerException before either field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.managerSource = dagger.internal.DoubleCheck.lazy(this.managerProvider);
        instance.analyticsSource = dagger.internal.DoubleCheck.lazy(this.analyticsProvider);
    }

    static {
        // Being true, this makes the constructor skip both provider null checks.
        assertionsOff = true;
    }

    private LeaveChannelRowInjector(Provider<EventBus2> managerProvider, Provider<AnalyticsTracker> analyticsProvider) {
        if (!assertionsOff && managerProvider == null) {
            throw new AssertionError();
        }
        this.managerProvider = managerProvider;
        if (!assertionsOff && analyticsProvider == null) {
            throw new AssertionError();
        }
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * The constructor is private, so this factory is the only way to build the injector.
     */
    public static MembersInjector<LeaveChannelRow> create(Provider<EventBus2> managerProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new LeaveChannelRowInjector(managerProvider, analyticsProvider);
    }
}
