/*
 * Fills a JoinTeamWithCodeActivity's injected members from eighteen providers. create() passes the
 * providers to the private constructor, which stores each one in a field; injectMembers() then
 * hands most of them to the IrisActivityMembersInjector helpers for the base class, and wraps two
 * in DoubleCheck.lazy for the activity's own Lazy fields. Which helper each provider reaches is
 * set only by argument position and field name in this class, so reordering arguments routes a
 * provider to a different member.
 */
package com.yahoo.iris.sdk.home.teamlist.join;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.IrisActivityMembersInjector;
import com.yahoo.iris.sdk.ModelHolder;
import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.ConnectivityHelper;
import com.yahoo.iris.sdk.utils.ConnectivityMonitor;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.PermissionsUtils;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Its only state is the eighteen provider references fixed at construction, so one injector can
 * fill any number of activities with the same providers.
 */
public final class JoinTeamWithCodeActivity_MembersInjector implements MembersInjector<JoinTeamWithCodeActivity> {
    // Null checks on the providers are switched off.
    private static final boolean ASSERTIONS_DISABLED = true;
    /**
     * This class never calls get() on any of these providers; each is either passed on unchanged
     * to a base-class helper or wrapped in DoubleCheck.lazy.
     */
    private final Provider<AnalyticsTracker> analytics;
    private final Provider<ApplicationStateManager> accountProvider;
    private final Provider<CommonActions> commonActionsProvider;
    private final Provider<ConnectivityHelper> connectivityHelperProvider;
    private final Provider<MediaUtils> mediaUtilsProvider;
    /**
     * Filled from the second constructor argument and passed only to injectDispatcher; the
     * activity's own eventBusProvider field is not built from it.
     */
    private final Provider<EventBus> eventBusProvider;
    private final Provider<AccessibilityAnnouncer> utilsProvider;
    /**
     * Filled from the sixth argument; it is the only provider used more than once, going to
     * injectNetwork, to injectNetworkState and to the activity's own Lazy field.
     */
    private final Provider<ToastUtils> closeIconHelperProvider;
    private final Provider<PermissionsUtils> permissionsProvider;

    private final Provider<ErrorDrawableResolver> hostProvider;
    private final Provider<ConnectivityMonitor> deviceProvider;
    /**
     * Another provider of the same EventBus type; which bus goes to which field is set
     * only by argument order.
     */
    private final Provider<EventBus> mainEventBusProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<Variable<Session.ConnectionState>> variableProvider;
    private final Provider<ModelHolder> appProvider;
    private final Provider<ActivityUtils> sdkProvider;
    private final Provider<ScopeUtils> networkProvider;
    private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> fragmentVariableProvider;

    @Override
    public final void injectMembers(JoinTeamWithCodeActivity joinTeamWithCodeActivity) {
        // A null target fails here, before any helper is called or any member is set.
        if (joinTeamWithCodeActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class members are set first, through nineteen static helper calls that use the
        // eighteen providers; the activity's two own fields are set at the end.
        IrisActivityMembersInjector.injectAnalytics(joinTeamWithCodeActivity, this.analytics);
        IrisActivityMembersInjector.injectDispatcher(joinTeamWithCodeActivity, this.eventBusProvider);
        // The third argument's bus goes to injectScheduler, while the second went to
        // injectDispatcher just above; both have the type Provider<EventBus>, so only position
        // tells them apart.
        IrisActivityMembersInjector.injectScheduler(joinTeamWithCodeActivity, this.mainEventBusProvider);
        IrisActivityMembersInjector.injectSession(joinTeamWithCodeActivity, this.sessionProvider);
        IrisActivityMembersInjector.injectAccount(joinTeamWithCodeActivity, this.accountProvider);
        // First of two helper calls that receive the ToastUtils provider; injectNetworkState below
        // receives the same object.
        IrisActivityMembersInjector.injectNetwork(joinTeamWithCodeActivity, this.closeIconHelperProvider);
        IrisActivityMembersInjector.injectFeatures(joinTeamWithCodeActivity, this.hostProvider);
        IrisActivityMembersInjector.injectEventBus(joinTeamWithCodeActivity, this.deviceProvider);
        IrisActivityMembersInjector.injectSessionVariable(joinTeamWithCodeActivity, this.variableProvider);
        IrisActivityMembersInjector.injectActivityTracker(joinTeamWithCodeActivity, this.appProvider);
        IrisActivityMembersInjector.injectUtils(joinTeamWithCodeActivity, this.utilsProvider);
        IrisActivityMembersInjector.injectStorage(joinTeamWithCodeActivity, this.networkProvider);
        IrisActivityMembersInjector.injectActions(joinTeamWithCodeActivity, this.fragmentVariableProvider);
        IrisActivityMembersInjector.injectCrashReporter(joinTeamWithCodeActivity, this.sdkProvider);
        IrisActivityMembersInjector.injectPermissions(joinTeamWithCodeActivity, this.permissionsProvider);
        IrisActivityMembersInjector.injectTelemetry(joinTeamWithCodeActivity, this.commonActionsProvider);
        IrisActivityMembersInjector.injectResources(joinTeamWithCodeActivity, this.connectivityHelperProvider);
        IrisActivityMembersInjector.injectPreferences(joinTeamWithCodeActivity, this.mediaUtilsProvider);
        IrisActivityMembersInjector.injectNetworkState(joinTeamWithCodeActivity, this.closeIconHelperProvider);
        // DoubleCheck.lazy wraps the provider in a Lazy that calls get() at most once and then
        // returns the cached instance; the activity registers and unregisters its subscriber on
        // this bus, which comes from the third argument.
        joinTeamWithCodeActivity.eventBusProvider = dagger.internal.DoubleCheck.lazy(this.mainEventBusProvider);
        // The same wrapping for ToastUtils, whose tinted drawable getBackIcon() returns as the
        // close icon.
        joinTeamWithCodeActivity.closeIconHelperProvider = dagger.internal.DoubleCheck.lazy(this.closeIconHelperProvider);
    }

    /**
     * Stores each argument in one field by position: provider to analytics, provider2 to
     * eventBusProvider, provider3 to mainEventBusProvider, provider4 to sessionProvider, provider5
     * to accountProvider, provider6 to closeIconHelperProvider, provider7 to hostProvider,
     * provider8 to deviceProvider, provider9 to variableProvider, provider10 to appProvider,
     * provider11 to utilsProvider, provider12 to networkProvider, provider13 to
     * fragmentVariableProvider, provider14 to sdkProvider, provider15 to permissionsProvider,
     * provider16 to commonActionsProvider, provider17 to connectivityHelperProvider and provider18
     * to mediaUtilsProvider.
     */
    private JoinTeamWithCodeActivity_MembersInjector(Provider<AnalyticsTracker> provider, Provider<EventBus> provider2, Provider<EventBus> provider3, Provider<Session> provider4, Provider<ApplicationStateManager> provider5, Provider<ToastUtils> provider6, Provider<ErrorDrawableResolver> provider7, Provider<ConnectivityMonitor> provider8, Provider<Variable<Session.ConnectionState>> provider9, Provider<ModelHolder> provider10, Provider<AccessibilityAnnouncer> provider11, Provider<ScopeUtils> provider12, Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> provider13, Provider<ActivityUtils> provider14, Provider<PermissionsUtils> provider15, Provider<CommonActions> provider16, Provider<ConnectivityHelper> provider17, Provider<MediaUtils> provider18) {
        // Each nested level assigns one field and only then tests the next argument; because
        // ASSERTIONS_DISABLED is true, every condition holds, so a null argument is stored as null
        // instead of raising AssertionError.
        if (ASSERTIONS_DISABLED || provider != null) {
            this.analytics = provider;
            if (ASSERTIONS_DISABLED || provider2 != null) {
                this.eventBusProvider = provider2;
                if (ASSERTIONS_DISABLED || provider3 != null) {
                    this.mainEventBusProvider = provider3;
                    if (ASSERTIONS_DISABLED || provider4 != null) {
                        this.sessionProvider = provider4;
                        if (ASSERTIONS_DISABLED || provider5 != null) {
                            this.accountProvider = provider5;
                            if (ASSERTIONS_DISABLED || provider6 != null) {
                                this.closeIconHelperProvider = provider6;
                                if (ASSERTIONS_DISABLED || provider7 != null) {
                                    this.hostProvider = provider7;
                                    if (ASSERTIONS_DISABLED || provider8 != null) {
                                        this.deviceProvider = provider8;
                                        if (ASSERTIONS_DISABLED || provider9 != null) {
                                            this.variableProvider = provider9;
                                            if (ASSERTIONS_DISABLED || provider10 != null) {
                                                this.appProvider = provider10;
                                                if (ASSERTIONS_DISABLED || provider11 != null) {
                                                    this.utilsProvider = provider11;
                                                    if (ASSERTIONS_DISABLED || provider12 != null) {
                                                        this.networkProvider = provider12;
                                                        if (ASSERTIONS_DISABLED || provider13 != null) {
                                                            this.fragmentVariableProvider = provider13;
                                                            if (ASSERTIONS_DISABLED || provider14 != null) {
                                                                this.sdkProvider = provider14;
                                                                if (ASSERTIONS_DISABLED || provider15 != null) {
                                                                    this.permissionsProvider = provider15;
                                                                    if (ASSERTIONS_DISABLED || provider16 != null) {
                                                                        this.commonActionsProvider = provider16;
                                                                        if (ASSERTIONS_DISABLED || provider17 != null) {
                                                                            this.connectivityHelperProvider = provider17;
                                                                            if (ASSERTIONS_DISABLED || provider18 != null) {
                                                                                this.mediaUtilsProvider = provider18;
                                                                                // The only normal exit. At this point all eighteen
                                                                                // final fields are assigned, which Java requires of
                                                                                // every constructor path that does not throw.
                                                                                return;
                                                                            }
                                                                            // Each throw sits right after the level whose check
                                                                            // failed, so this innermost one stands for
                                                                            // provider18 and the outermost one, further down,
                                                                            // stands for the first argument.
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
        // Outermost fallback, for a null first argument when checks are on; no field has been
        // assigned yet at this point.
        throw new AssertionError();
    }

    /**
     * Public factory, and the only way to build this injector, since the constructor is private. A
     * misordered argument fails to compile, except between provider2 and provider3: both are
     * Provider<EventBus>, so swapping them would swap injectDispatcher and injectScheduler along
     * with the activity's own bus.
     */
    public static MembersInjector<JoinTeamWithCodeActivity> create(Provider<AnalyticsTracker> provider, Provider<EventBus> provider2, Provider<EventBus> provider3, Provider<Session> provider4, Provider<ApplicationStateManager> provider5, Provider<ToastUtils> provider6, Provider<ErrorDrawableResolver> provider7, Provider<ConnectivityMonitor> provider8, Provider<Variable<Session.ConnectionState>> provider9, Provider<ModelHolder> provider10, Provider<AccessibilityAnnouncer> provider11, Provider<ScopeUtils> provider12, Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> provider13, Provider<ActivityUtils> provider14, Provider<PermissionsUtils> provider15, Provider<CommonActions> provider16, Provider<ConnectivityHelper> provider17, Provider<MediaUtils> provider18) {
        return new JoinTeamWithCodeActivity_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18);
    }
}
