/*
 * Copies nine providers into a TeamListFragment in one injectMembers pass. Seven go through the
 * static BaseFragmentMembersInjector helpers, and four become lazy values on the fragment's own
 * fields; the analytics and fragment bus providers are each used twice. Instances come only from
 * create, which passes its arguments by position to the private constructor. The only state is the
 * provider fields, so one injector can serve any number of fragments, and the four lazy fields
 * call their providers only on first get.
 */
package com.yahoo.iris.sdk.home.teamlist;

import dagger.MembersInjector;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.TelemetryUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import javax.inject.Provider;

/**
 * Injects the team list fragment's members: first the fields shared with base activities, then
 * four lazy providers specific to this fragment.
 */
public final class TeamListFragmentMembersInjector implements MembersInjector {
    /**
     * Set true in the static block, so every null check in the constructor short-circuits and null
     * providers are accepted without error.
     */
    private static final boolean ASSERTIONS_DISABLED;
    private final Provider<Application> applicationProvider;
    /**
     * Typed as EventBus despite its name, and filled from the eighth constructor argument. The
     * fragment sees it only through a lazy wrapper, never through a base helper.
     */
    private final Provider<EventBus> sessionManagerProvider;
    /**
     * Filled from the second argument, and passed only to the base injectEventBus helper. It is
     * not the source of the fragment's own eventBusProvider field, which is fed from
     * fragmentEventBusProvider.
     */
    private final Provider<EventBus2> eventBusProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<DataBindingHelper2> dataBindingHelperProvider;
    private final Provider<EventBus2> fragmentEventBusProvider;
    private final Provider<ScopeUtils> scopeUtilsProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<TelemetryUtils> telemetryProvider;

    static {
        ASSERTIONS_DISABLED = true;
    }

    /**
     * The raw MembersInjector type makes this method take Object, so the cast below is the only
     * type check.
     */
    @Override
    public final void injectMembers(Object obj) {
        // A non-TeamListFragment argument fails here with ClassCastException before any field is
        // touched.
        TeamListFragment teamListFragment = (TeamListFragment) obj;
        if (teamListFragment != null) {
            // The shared base fields are injected first, in this fixed order, before the
            // fragment-specific providers.
            BaseFragmentMembersInjector.injectApplication(teamListFragment, this.applicationProvider);
            BaseFragmentMembersInjector.injectEventBus(teamListFragment, this.eventBusProvider);
            BaseFragmentMembersInjector.injectSession(teamListFragment, this.sessionProvider);
            // The helper names don't match the field types here: ScopeUtils goes to injectStorage
            // and DataBindingHelper2 to injectBindingFactory. Check both sides when rewiring
            // either one.
            BaseFragmentMembersInjector.injectStorage(teamListFragment, this.scopeUtilsProvider);
            BaseFragmentMembersInjector.injectFragmentEventBus(teamListFragment, this.fragmentEventBusProvider);
            BaseFragmentMembersInjector.injectBindingFactory(teamListFragment, this.dataBindingHelperProvider);
            BaseFragmentMembersInjector.injectAnalytics(teamListFragment, this.analyticsTrackerProvider);
            // The fragment event bus provider feeds both the base fragment bus and this
            // eventBusProvider field.
            teamListFragment.eventBusProvider = dagger.internal.DoubleCheck.lazy(this.fragmentEventBusProvider);
            // DoubleCheck.lazy builds a new Lazy on every injection. Each fragment instance
            // therefore calls a provider once on first get and keeps that value, and injecting the
            // same fragment again replaces the wrapper along with its cached value.
            teamListFragment.sessionManagerProvider = dagger.internal.DoubleCheck.lazy(this.sessionManagerProvider);
            teamListFragment.telemetryProvider = dagger.internal.DoubleCheck.lazy(this.telemetryProvider);
            // The navigation tracker reuses the analytics tracker provider rather than a separate
            // binding.
            teamListFragment.navigationTrackerProvider = dagger.internal.DoubleCheck.lazy(this.analyticsTrackerProvider);
            // The early return keeps the exception below for the null case only.
            return;
        }
        // A null target is always rejected, whatever the assertion flag says.
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    /**
     * Argument order differs from field order; provider8 is the EventBus that ends up in
     * sessionManagerProvider, while provider2 and provider5 are both EventBus2 and easy to swap.
     */
    private TeamListFragmentMembersInjector(Provider<Application> provider, Provider<EventBus2> provider2, Provider<Session> provider3, Provider<ScopeUtils> provider4, Provider<EventBus2> provider5, Provider<DataBindingHelper2> provider6, Provider<AnalyticsTracker> provider7, Provider<EventBus> provider8, Provider<TelemetryUtils> provider9) {
        // Each check only matters if the flag is false; with it true, nulls pass straight through
        // and surface later on use.
        if (ASSERTIONS_DISABLED || provider != null) {
            // Java requires every final field to be assigned on each normal exit, so the innermost
            // return is the only normal way out. Every other branch throws before the constructor
            // completes.
            this.applicationProvider = provider;
            if (ASSERTIONS_DISABLED || provider2 != null) {
                this.eventBusProvider = provider2;
                if (ASSERTIONS_DISABLED || provider3 != null) {
                    this.sessionProvider = provider3;
                    if (ASSERTIONS_DISABLED || provider4 != null) {
                        this.scopeUtilsProvider = provider4;
                        if (ASSERTIONS_DISABLED || provider5 != null) {
                            this.fragmentEventBusProvider = provider5;
                            if (ASSERTIONS_DISABLED || provider6 != null) {
                                this.dataBindingHelperProvider = provider6;
                                if (ASSERTIONS_DISABLED || provider7 != null) {
                                    this.analyticsTrackerProvider = provider7;
                                    if (ASSERTIONS_DISABLED || provider8 != null) {
                                        this.sessionManagerProvider = provider8;
                                        if (ASSERTIONS_DISABLED || provider9 != null) {
                                            this.telemetryProvider = provider9;
                                            return;
                                        }
                                        // With the flag false, a null ninth argument would stop
                                        // here. Each throw further out matches one earlier
                                        // argument, up to provider at the outermost level.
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
                    throw new AssertionError();
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    /**
     * Arguments must follow the constructor's order exactly, since two of them share the EventBus2
     * type and the compiler cannot catch a swap.
     */
    public static MembersInjector<TeamListFragment> create(Provider<Application> provider, Provider<EventBus2> provider2, Provider<Session> provider3, Provider<ScopeUtils> provider4, Provider<EventBus2> provider5, Provider<DataBindingHelper2> provider6, Provider<AnalyticsTracker> provider7, Provider<EventBus> provider8, Provider<TelemetryUtils> provider9) {
        // Builds a fresh injector on every call; nothing here caches or shares instances.
        return new TeamListFragmentMembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }
}
