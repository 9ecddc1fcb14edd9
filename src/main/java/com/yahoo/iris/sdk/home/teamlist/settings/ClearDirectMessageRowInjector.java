/*
 * Fills the two lazy service fields of a ClearDirectMessageRow from the providers given to create.
 * create builds the injector. injectMembers then assigns an event bus source to managerSource and
 * an analytics source to analyticsSource. Each is wrapped so the service is fetched on the first
 * get and then reused.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClearDirectMessageRowInjector implements MembersInjector<ClearDirectMessageRow> {
    private static final boolean assertionsOff;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<EventBus2> managerProvider;

    @Override
    public final void injectMembers(ClearDirectMessageRow instance) {
        // A null row fails fast with NullPointerException before either field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is wrapped by dagger.internal.DoubleCheck.lazy and the wrapped source is stored, so no object is
        // requested at inject time.
        instance.managerSource = dagger.internal.DoubleCheck.lazy(this.managerProvider);
        instance.analyticsSource = dagger.internal.DoubleCheck.lazy(this.analyticsProvider);
    }

    static {
        // Because this is true, the provider null checks in the constructor are skipped, so a null
        // provider is stored without error.
        assertionsOff = true;
    }

    private ClearDirectMessageRowInjector(Provider<EventBus2> managerProvider, Provider<AnalyticsTracker> analyticsProvider) {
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
     * The constructor is private, so this factory is the only way to obtain the injector.
     */
    public static MembersInjector<ClearDirectMessageRow> create(Provider<EventBus2> managerProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new ClearDirectMessageRowInjector(managerProvider, analyticsProvider);
    }
}
