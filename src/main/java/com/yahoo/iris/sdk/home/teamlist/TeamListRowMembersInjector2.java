package com.yahoo.iris.sdk.home.teamlist;

import a.b_2;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import javax.a.a_2;

/**
 * Gives team list row view holders lazy analytics and event bus providers.
 */
public final class TeamListRowMembersInjector2 implements b_2 {
    private static final boolean ASSERTIONS_DISABLED;
    private final a_2<EventBus2> eventBusProvider;
    private final a_2<AnalyticsTracker> utilsProvider;

    static {
        // True, so a null provider is stored rather than rejected.
        ASSERTIONS_DISABLED = true;
    }

    @Override
    public final void a(Object obj) {
        TeamListRowViewHolder teamListRowViewHolder = (TeamListRowViewHolder) obj;
        if (teamListRowViewHolder != null) {
            // Wrapped as lazy, so each service is resolved on first use, after a click, not at
            // injection time.
            teamListRowViewHolder.analyticsProvider = a.a.b_2.b(this.utilsProvider);
            teamListRowViewHolder.eventBusProvider = a.a.b_2.b(this.eventBusProvider);
            return;
        }
        // A null target always throws, regardless of the assertion flag.
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    private TeamListRowMembersInjector2(a_2<AnalyticsTracker> provider, a_2<EventBus2> provider2) {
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

    public static b_2<TeamListRowViewHolder> create(a_2<AnalyticsTracker> provider, a_2<EventBus2> provider2) {
        return new TeamListRowMembersInjector2(provider, provider2);
    }
}
