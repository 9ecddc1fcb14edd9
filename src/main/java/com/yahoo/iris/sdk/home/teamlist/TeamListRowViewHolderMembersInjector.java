/*
 * Keeps an analytics provider and an event bus provider, and writes a new lazy wrapper of each
 * into a TeamListRowViewHolder's fields every time injectMembers runs. create is the only way to
 * build one and forwards its two providers, in order, to the private constructor. The stored
 * providers are final and serve every holder that one injector fills, but each holder gets
 * wrappers of its own.
 */
package com.yahoo.iris.sdk.home.teamlist;

import dagger.MembersInjector;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import javax.inject.Provider;

/**
 * Gives team list row view holders lazy analytics and event bus providers.
 */
public final class TeamListRowViewHolderMembersInjector implements MembersInjector {
    private static final boolean ASSERTIONS_DISABLED;
    private final Provider<EventBus2> eventBusProvider;
    private final Provider<AnalyticsTracker> utilsProvider;

    static {
        // True, so a null provider is stored rather than rejected.
        ASSERTIONS_DISABLED = true;
    }

    @Override
    public final void injectMembers(Object obj) {
        // The cast comes before the null test, so an argument of another type fails with
        // ClassCastException, while null passes the cast and reaches the throw below.
        TeamListRowViewHolder teamListRowViewHolder = (TeamListRowViewHolder) obj;
        if (teamListRowViewHolder != null) {
            // Wrapped as lazy, so each service is resolved on first use, after a click, not at
            // injection time.
            teamListRowViewHolder.analyticsProvider = dagger.internal.DoubleCheck.lazy(this.utilsProvider);
            teamListRowViewHolder.eventBusProvider = dagger.internal.DoubleCheck.lazy(this.eventBusProvider);
            return;
        }
        // A null target always throws, regardless of the assertion flag.
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    /**
     * Analytics comes first and the event bus second, as in create; the two parameter types
     * differ, so swapping them would not compile.
     */
    private TeamListRowViewHolderMembersInjector(Provider<AnalyticsTracker> provider, Provider<EventBus2> provider2) {
        if (ASSERTIONS_DISABLED || provider != null) {
            this.utilsProvider = provider;
            if (ASSERTIONS_DISABLED || provider2 != null) {
                this.eventBusProvider = provider2;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public static MembersInjector<TeamListRowViewHolder> create(Provider<AnalyticsTracker> provider, Provider<EventBus2> provider2) {
        return new TeamListRowViewHolderMembersInjector(provider, provider2);
    }
}
