package com.yahoo.iris.sdk.home.teamlist;

import a.b_2;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

/**
 * Member injector for TeamListAdapter2. It copies each provider into the adapter's package-visible
 * fields, wrapping each one through b_2.b.
 */
public final class TeamListAdapterMembersInjector implements b_2 {
    private static final boolean ASSERTIONS_DISABLED;
    private final javax.a.a_2<DataBindingHelper2> inflaterProvider;
    private final javax.a.a_2<ErrorDrawableResolver> themeProvider;
    private final javax.a.a_2<EventBus2> eventBusProvider;

    static {
        // Set to true, so the null checks in the constructor never run.
        ASSERTIONS_DISABLED = true;
    }

    private TeamListAdapterMembersInjector(javax.a.a_2<DataBindingHelper2> inflaterProvider, javax.a.a_2<ErrorDrawableResolver> themeProvider, javax.a.a_2<EventBus2> eventBusProvider) {
        if (!ASSERTIONS_DISABLED && inflaterProvider == null) {
            throw new AssertionError();
        }
        this.inflaterProvider = inflaterProvider;
        if (!ASSERTIONS_DISABLED && themeProvider == null) {
            throw new AssertionError();
        }
        this.themeProvider = themeProvider;
        if (!ASSERTIONS_DISABLED && eventBusProvider == null) {
            throw new AssertionError();
        }
        this.eventBusProvider = eventBusProvider;
    }

    public static b_2<TeamListAdapter2> create(javax.a.a_2<DataBindingHelper2> inflaterProvider, javax.a.a_2<ErrorDrawableResolver> themeProvider, javax.a.a_2<EventBus2> eventBusProvider) {
        return new TeamListAdapterMembersInjector(inflaterProvider, themeProvider, eventBusProvider);
    }

    @Override
    public final void a(Object o) {
        TeamListAdapter2 instance = (TeamListAdapter2) o;
        // The cast happens before this null check. A null argument therefore reaches the check and
        // throws NullPointerException, not ClassCastException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.inflaterProvider = a.a.b_2.b(this.inflaterProvider);
        instance.themeProvider = a.a.b_2.b(this.themeProvider);
        instance.eventBusProvider = a.a.b_2.b(this.eventBusProvider);
    }
}
