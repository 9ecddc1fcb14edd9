package com.yahoo.iris.sdk.home.teamlist;

import a.b_2;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

/**
 * Member injector for AddChannelViewHolder. It fills the event bus, toast utility and analytics
 * providers.
 */
public final class AddChannelViewHolderMembersInjector implements b_2 {
    private static final boolean ASSERTIONS_DISABLED;
    private final javax.a.a_2<EventBus2> eventBusProvider;
    private final javax.a.a_2<ToastUtils> tintHelperProvider;
    private final javax.a.a_2<AnalyticsTracker> analyticsProvider;

    static {
        // Set to true, so the constructor's null assertions never throw.
        ASSERTIONS_DISABLED = true;
    }

    private AddChannelViewHolderMembersInjector(javax.a.a_2<EventBus2> eventBusProvider, javax.a.a_2<ToastUtils> tintHelperProvider, javax.a.a_2<AnalyticsTracker> analyticsProvider) {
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

    public static b_2<AddChannelViewHolder> create(javax.a.a_2<EventBus2> eventBusProvider, javax.a.a_2<ToastUtils> tintHelperProvider, javax.a.a_2<AnalyticsTracker> analyticsProvider) {
        return new AddChannelViewHolderMembersInjector(eventBusProvider, tintHelperProvider, analyticsProvider);
    }

    @Override
    public final void a(Object o) {
        AddChannelViewHolder instance = (AddChannelViewHolder) o;
        // A null instance throws NullPointerException before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.eventBusProvider = a.a.b_2.b(this.eventBusProvider);
        instance.tintHelperProvider = a.a.b_2.b(this.tintHelperProvider);
        instance.analyticsProvider = a.a.b_2.b(this.analyticsProvider);
    }
}
