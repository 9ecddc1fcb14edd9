/*
 * Fills a JoinTeamWithCodeFragment's injected members from eight providers. create() forwards them
 * in order to the private constructor, which stores each one in a field; injectMembers() passes
 * seven of them to BaseFragmentMembersInjector helpers for base-class members and wraps three in
 * DoubleCheck.lazy for the fragment's own Lazy fields.
 */
package com.yahoo.iris.sdk.home.teamlist.join;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.TeamInviteHelper;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinTeamWithCodeFragment_MembersInjector implements MembersInjector<JoinTeamWithCodeFragment> {
    // Null checks on the providers are switched off.
    private static final boolean ASSERTIONS_DISABLED = true;
    /**
     * This class never calls get() on any provider; each is either passed on to a helper or
     * wrapped in DoubleCheck.lazy.
     */
    private final Provider<DataBindingHelper2> bindingHelperProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<Application> appProvider;
    private final Provider<TeamInviteHelper> clipboardProvider;
    private final Provider<EventBus2> eventBusProvider;
    private final Provider<EventBus2> mainEventBusProvider;
    private final Provider<ScopeUtils> networkProvider;
    private final Provider<Session> sessionProvider;

    @Override
    public final void injectMembers(JoinTeamWithCodeFragment joinTeamWithCodeFragment) {
        // A null fragment fails here, before any helper call or field assignment.
        if (joinTeamWithCodeFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragmentMembersInjector.injectApplication(joinTeamWithCodeFragment, this.appProvider);
        // The second argument's bus feeds both this helper and, further down, the fragment's own
        // eventBusProvider that JoinResultHandler posts to.
        BaseFragmentMembersInjector.injectEventBus(joinTeamWithCodeFragment, this.eventBusProvider);
        BaseFragmentMembersInjector.injectSession(joinTeamWithCodeFragment, this.sessionProvider);
        BaseFragmentMembersInjector.injectStorage(joinTeamWithCodeFragment, this.networkProvider);
        // The fifth argument has the same Provider<EventBus2> type and reaches only this helper.
        BaseFragmentMembersInjector.injectFragmentEventBus(joinTeamWithCodeFragment, this.mainEventBusProvider);
        BaseFragmentMembersInjector.injectBindingFactory(joinTeamWithCodeFragment, this.bindingHelperProvider);
        BaseFragmentMembersInjector.injectAnalytics(joinTeamWithCodeFragment, this.analyticsProvider);
        // DoubleCheck.lazy calls get() at most once, on first use, and then returns the cached
        // instance; the fragment's own Lazy fields are set only after all base-class helpers have
        // run.
        joinTeamWithCodeFragment.eventBusProvider = dagger.internal.DoubleCheck.lazy(this.eventBusProvider);
        joinTeamWithCodeFragment.analyticsProvider = dagger.internal.DoubleCheck.lazy(this.analyticsProvider);
        // The TeamInviteHelper provider goes only to this field, which ClipboardCheckRunnable
        // reads when the delayed clipboard check runs.
        joinTeamWithCodeFragment.clipboardProvider = dagger.internal.DoubleCheck.lazy(this.clipboardProvider);
    }

    /**
     * Stores arguments by position: provider to appProvider, provider2 to eventBusProvider,
     * provider3 to sessionProvider, provider4 to networkProvider, provider5 to
     * mainEventBusProvider, provider6 to bindingHelperProvider, provider7 to analyticsProvider and
     * provider8 to clipboardProvider. Because ASSERTIONS_DISABLED is true, every condition holds
     * and null arguments are stored unchanged.
     */
    private JoinTeamWithCodeFragment_MembersInjector(Provider<Application> provider, Provider<EventBus2> provider2, Provider<Session> provider3, Provider<ScopeUtils> provider4, Provider<EventBus2> provider5, Provider<DataBindingHelper2> provider6, Provider<AnalyticsTracker> provider7, Provider<TeamInviteHelper> provider8) {
        if (ASSERTIONS_DISABLED || provider != null) {
            this.appProvider = provider;
            if (ASSERTIONS_DISABLED || provider2 != null) {
                this.eventBusProvider = provider2;
                if (ASSERTIONS_DISABLED || provider3 != null) {
                    this.sessionProvider = provider3;
                    if (ASSERTIONS_DISABLED || provider4 != null) {
                        this.networkProvider = provider4;
                        if (ASSERTIONS_DISABLED || provider5 != null) {
                            this.mainEventBusProvider = provider5;
                            if (ASSERTIONS_DISABLED || provider6 != null) {
                                this.bindingHelperProvider = provider6;
                                if (ASSERTIONS_DISABLED || provider7 != null) {
                                    this.analyticsProvider = provider7;
                                    if (ASSERTIONS_DISABLED || provider8 != null) {
                                        this.clipboardProvider = provider8;
                                        // The only normal exit, reached with all eight final
                                        // fields assigned; each throw below matches one skipped
                                        // check, innermost first.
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
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    /**
     * Public factory, and the only way in, since the constructor is private; swapping provider2
     * and provider5 still compiles, because both are Provider<EventBus2>.
     */
    public static MembersInjector<JoinTeamWithCodeFragment> create(Provider<Application> provider, Provider<EventBus2> provider2, Provider<Session> provider3, Provider<ScopeUtils> provider4, Provider<EventBus2> provider5, Provider<DataBindingHelper2> provider6, Provider<AnalyticsTracker> provider7, Provider<TeamInviteHelper> provider8) {
        return new JoinTeamWithCodeFragment_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }
}
