/*
 * Injects a ManageMembersRow with lazy sources for the event bus and the analytics tracker. create
 * stores the two providers. injectMembers wraps each with DoubleCheck.lazy and assigns eventSource
 * and analyticsSource. The bus is therefore first obtained from its provider at the first get,
 * which bind performs.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageMembersRowInjector implements MembersInjector<ManageMembersRow> {
    private static final boolean assertionsOff;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<EventBus> eventProvider;

    @Override
    public final void injectMembers(ManageMembersRow instance) {
        // Null rows are rejected before either field is assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Both sources are wrapped through dagger.internal.DoubleCheck.lazy, so neither service is created here.
        instance.eventSource = dagger.internal.DoubleCheck.lazy(this.eventProvider);
        instance.analyticsSource = dagger.internal.DoubleCheck.lazy(this.analyticsProvider);
    }

    static {
        // Set to true, so the constructor never runs its provider null checks.
        assertionsOff = true;
    }

    private ManageMembersRowInjector(Provider<EventBus> eventProvider, Provider<AnalyticsTracker> analyticsProvider) {
        if (!assertionsOff && eventProvider == null) {
            throw new AssertionError();
        }
        this.eventProvider = eventProvider;
        if (!assertionsOff && analyticsProvider == null) {
            throw new AssertionError();
        }
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * The only entry point, as the constructor is private.
     */
    public static MembersInjector<ManageMembersRow> create(Provider<EventBus> eventProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new ManageMembersRowInjector(eventProvider, analyticsProvider);
    }
}
