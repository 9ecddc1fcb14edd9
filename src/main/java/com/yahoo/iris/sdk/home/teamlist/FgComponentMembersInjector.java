package com.yahoo.iris.sdk.home.teamlist;

import a.b_2;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ResourceUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import javax.a.a_2;

/**
 * Fills the team list view model's five provider fields; the field names differ from the types
 * they hold.
 */
public final class FgComponentMembersInjector implements b_2 {
    private static final boolean ASSERTIONS_DISABLED;
    private final a_2<EventBus2> busProvider;
    private final a_2<ResourceUtils> resourceUtilsProvider;
    private final a_2<AvatarFactory> avatarFactoryProvider;
    private final a_2<ErrorDrawableResolver> errorDrawableResolverProvider;
    private final a_2<AnalyticsTracker> utilsProvider;

    static {
        // True, so the constructor's null checks never throw.
        ASSERTIONS_DISABLED = true;
    }

    @Override
    public final void a(Object obj) {
        TeamListFragment.TeamListViewModel teamListViewModel = (TeamListFragment.TeamListViewModel) obj;
        if (teamListViewModel != null) {
            // conversationsProvider holds ResourceUtils, teamMenuProvider AvatarFactory,
            // teamHeaderProvider ErrorDrawableResolver, searchNavigatorProvider EventBus2; callers
            // rely on these pairings, not on the names.
            teamListViewModel.conversationsProvider = a.a.b_2.b(this.resourceUtilsProvider);
            teamListViewModel.teamMenuProvider = a.a.b_2.b(this.avatarFactoryProvider);
            teamListViewModel.teamHeaderProvider = a.a.b_2.b(this.errorDrawableResolverProvider);
            teamListViewModel.searchNavigatorProvider = a.a.b_2.b(this.busProvider);
            teamListViewModel.analyticsProvider = a.a.b_2.b(this.utilsProvider);
            return;
        }
        // Null targets always throw, independent of the assertion flag.
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    /**
     * Parameter order is ResourceUtils, AvatarFactory, ErrorDrawableResolver, EventBus2,
     * AnalyticsTracker; create passes them in the same order.
     */
    private FgComponentMembersInjector(a_2<ResourceUtils> provider, a_2<AvatarFactory> provider2, a_2<ErrorDrawableResolver> provider3, a_2<EventBus2> provider4, a_2<AnalyticsTracker> provider5) {
        if (ASSERTIONS_DISABLED || provider != null) {
            this.resourceUtilsProvider = provider;
            if (ASSERTIONS_DISABLED || provider2 != null) {
                this.avatarFactoryProvider = provider2;
                if (ASSERTIONS_DISABLED || provider3 != null) {
                    this.errorDrawableResolverProvider = provider3;
                    if (ASSERTIONS_DISABLED || provider4 != null) {
                        this.busProvider = provider4;
                        if (ASSERTIONS_DISABLED || provider5 != null) {
                            this.utilsProvider = provider5;
                            return;
                        }
                        throw new AssertionError();
                    }
                    throw new AssertionError();
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public static b_2<TeamListFragment.TeamListViewModel> create(a_2<ResourceUtils> provider, a_2<AvatarFactory> provider2, a_2<ErrorDrawableResolver> provider3, a_2<EventBus2> provider4, a_2<AnalyticsTracker> provider5) {
        return new FgComponentMembersInjector(provider, provider2, provider3, provider4, provider5);
    }
}
