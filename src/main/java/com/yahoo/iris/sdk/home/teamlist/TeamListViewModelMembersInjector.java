/*
 * Stores five providers and, for each TeamListViewModel it receives, assigns a lazy wrapper around
 * every one of them to the model's matching field. create is the only way in and forwards its
 * arguments, in order, to the private constructor, which keeps them in final fields that are
 * reused across all injections. Each call builds new wrappers, so two models filled by one
 * injector share created values only through what the providers themselves return, not through the
 * wrappers.
 */
package com.yahoo.iris.sdk.home.teamlist;

import dagger.MembersInjector;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ResourceUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import javax.inject.Provider;

/**
 * Fills the team list view model's five provider fields; the field names differ from the types
 * they hold.
 */
public final class TeamListViewModelMembersInjector implements MembersInjector {
    private static final boolean ASSERTIONS_DISABLED;
    private final Provider<EventBus2> busProvider;
    private final Provider<ResourceUtils> resourceUtilsProvider;
    private final Provider<AvatarFactory> avatarFactoryProvider;
    private final Provider<ErrorDrawableResolver> errorDrawableResolverProvider;
    private final Provider<AnalyticsTracker> utilsProvider;

    static {
        // True, so the constructor's null checks never throw.
        ASSERTIONS_DISABLED = true;
    }

    @Override
    public final void injectMembers(Object obj) {
        // An object of the wrong type fails here with ClassCastException; only null gets as far as
        // the NullPointerException at the end.
        TeamListFragment.TeamListViewModel teamListViewModel = (TeamListFragment.TeamListViewModel) obj;
        if (teamListViewModel != null) {
            teamListViewModel.resourceUtilsProvider = dagger.internal.DoubleCheck.lazy(this.resourceUtilsProvider);
            teamListViewModel.avatarFactoryProvider = dagger.internal.DoubleCheck.lazy(this.avatarFactoryProvider);
            teamListViewModel.errorDrawableResolverProvider = dagger.internal.DoubleCheck.lazy(this.errorDrawableResolverProvider);
            // busProvider holds the EventBus2 provider, and the model receives it in
            // eventBusProvider.
            teamListViewModel.eventBusProvider = dagger.internal.DoubleCheck.lazy(this.busProvider);
            // utilsProvider holds the AnalyticsTracker provider, and the model receives it in
            // analyticsProvider.
            teamListViewModel.analyticsProvider = dagger.internal.DoubleCheck.lazy(this.utilsProvider);
            return;
        }
        // Null targets always throw, independent of the assertion flag.
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    /**
     * Parameter order is ResourceUtils, AvatarFactory, ErrorDrawableResolver, EventBus2,
     * AnalyticsTracker; create passes them in the same order.
     */
    private TeamListViewModelMembersInjector(Provider<ResourceUtils> provider, Provider<AvatarFactory> provider2, Provider<ErrorDrawableResolver> provider3, Provider<EventBus2> provider4, Provider<AnalyticsTracker> provider5) {
        // Each level's trailing throw belongs to the check that opened that level: the innermost
        // throw is for provider5 and the outermost is for provider.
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

    /**
     * Arguments are forwarded unchanged, and each has a distinct type argument, so a call with
     * them out of order fails to compile.
     */
    public static MembersInjector<TeamListFragment.TeamListViewModel> create(Provider<ResourceUtils> provider, Provider<AvatarFactory> provider2, Provider<ErrorDrawableResolver> provider3, Provider<EventBus2> provider4, Provider<AnalyticsTracker> provider5) {
        return new TeamListViewModelMembersInjector(provider, provider2, provider3, provider4, provider5);
    }
}
