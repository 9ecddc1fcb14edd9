/*
 * Fills a BoomEasterEggActivity with the dependencies of its IrisActivity base by handing each
 * stored provider to a static injector on IrisActivityMembersInjector. Instances come only from
 * create, which forwards its eighteen providers to the private constructor in the same order. The
 * constructor stores them, and injectMembers later passes them to nineteen injector calls in a
 * fixed sequence. The object holds no state besides these final provider references, so one
 * instance can inject any number of activities.
 */
package com.yahoo.iris.sdk.settings;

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

public final class BoomEasterEggActivityMembersInjector implements MembersInjector<BoomEasterEggActivity> {
    /**
     * Set to true by the static initializer, so every constructor guard below evaluates to false
     * and a null provider is stored unchanged rather than raising AssertionError.
     */
    private static final boolean $assertionsOff;
    /**
     * Each provider field is written once in the constructor and only read in injectMembers, which
     * passes the provider itself, not a value obtained from it.
     */
    private final Provider<AnalyticsTracker> trackerProvider;
    private final Provider<EventBus> busProvider;
    /**
     * Shares its type with busProvider, so the compiler cannot catch the two being swapped; they
     * are told apart only by position, with the second constructor argument going to busProvider
     * and the third here.
     */
    private final Provider<EventBus> stickyBusProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<ApplicationStateManager> applicationStateManagerProvider;
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<ErrorDrawableResolver> errorDrawableResolverProvider;
    private final Provider<ConnectivityMonitor> connectivityMonitorProvider;
    /**
     * Supplies a Variable holding the session's connection state, not the state itself.
     */
    private final Provider<Variable<Session.ConnectionState>> sessionVariableProvider;
    private final Provider<ModelHolder> modelHolderProvider;
    private final Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;
    private final Provider<ScopeUtils> scopeUtilsProvider;
    /**
     * Supplies a Variable holding an action that takes a support-library FragmentActivity.
     */
    private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> fragmentActionProvider;
    private final Provider<ActivityUtils> activityUtilsProvider;
    private final Provider<PermissionsUtils> permissionsProvider;
    private final Provider<CommonActions> commonActionsProvider;
    private final Provider<ConnectivityHelper> connectivityHelperProvider;
    private final Provider<MediaUtils> mediaUtilsProvider;

    /**
     * Applies the providers in the order listed; callers must pass a non-null activity, since this
     * check, unlike the constructor guards, always runs.
     */
    @Override
    public final void injectMembers(BoomEasterEggActivity boomEasterEggActivity) {
        // The check comes first, so a null activity fails before any provider is handed out.
        if (boomEasterEggActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each line pairs one injector with one provider field, and moving a provider to another
        // line changes what that injector receives.
        IrisActivityMembersInjector.injectAnalytics(boomEasterEggActivity, this.trackerProvider);
        IrisActivityMembersInjector.injectDispatcher(boomEasterEggActivity, this.busProvider);
        IrisActivityMembersInjector.injectScheduler(boomEasterEggActivity, this.stickyBusProvider);
        IrisActivityMembersInjector.injectSession(boomEasterEggActivity, this.sessionProvider);
        IrisActivityMembersInjector.injectAccount(boomEasterEggActivity, this.applicationStateManagerProvider);
        // injectNetwork receives the toast-utilities provider; the final call in this method uses
        // it again.
        IrisActivityMembersInjector.injectNetwork(boomEasterEggActivity, this.toastUtilsProvider);
        IrisActivityMembersInjector.injectFeatures(boomEasterEggActivity, this.errorDrawableResolverProvider);
        IrisActivityMembersInjector.injectEventBus(boomEasterEggActivity, this.connectivityMonitorProvider);
        IrisActivityMembersInjector.injectSessionVariable(boomEasterEggActivity, this.sessionVariableProvider);
        IrisActivityMembersInjector.injectActivityTracker(boomEasterEggActivity, this.modelHolderProvider);
        IrisActivityMembersInjector.injectUtils(boomEasterEggActivity, this.accessibilityAnnouncerProvider);
        IrisActivityMembersInjector.injectStorage(boomEasterEggActivity, this.scopeUtilsProvider);
        IrisActivityMembersInjector.injectActions(boomEasterEggActivity, this.fragmentActionProvider);
        IrisActivityMembersInjector.injectCrashReporter(boomEasterEggActivity, this.activityUtilsProvider);
        IrisActivityMembersInjector.injectPermissions(boomEasterEggActivity, this.permissionsProvider);
        IrisActivityMembersInjector.injectTelemetry(boomEasterEggActivity, this.commonActionsProvider);
        IrisActivityMembersInjector.injectResources(boomEasterEggActivity, this.connectivityHelperProvider);
        IrisActivityMembersInjector.injectPreferences(boomEasterEggActivity, this.mediaUtilsProvider);
        // Receives the same toast-utilities provider as injectNetwork above; there is no separate
        // field for this injector, so both calls share one provider instance.
        IrisActivityMembersInjector.injectNetworkState(boomEasterEggActivity, this.toastUtilsProvider);
    }

    /**
     * Arguments map by position: provider goes to trackerProvider, provider2 to busProvider, and
     * so on up to provider18 for mediaUtilsProvider, matching the field order above.
     */
    private BoomEasterEggActivityMembersInjector(Provider<AnalyticsTracker> provider, Provider<EventBus> provider2, Provider<EventBus> provider3, Provider<Session> provider4, Provider<ApplicationStateManager> provider5, Provider<ToastUtils> provider6, Provider<ErrorDrawableResolver> provider7, Provider<ConnectivityMonitor> provider8, Provider<Variable<Session.ConnectionState>> provider9, Provider<ModelHolder> provider10, Provider<AccessibilityAnnouncer> provider11, Provider<ScopeUtils> provider12, Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> provider13, Provider<ActivityUtils> provider14, Provider<PermissionsUtils> provider15, Provider<CommonActions> provider16, Provider<ConnectivityHelper> provider17, Provider<MediaUtils> provider18) {
        // This guard, like the seventeen after it, can never throw because the flag is always
        // true, so assignment proceeds for null values too.
        if (!$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.trackerProvider = provider;
        if (!$assertionsOff && provider2 == null) {
            throw new AssertionError();
        }
        this.busProvider = provider2;
        if (!$assertionsOff && provider3 == null) {
            throw new AssertionError();
        }
        this.stickyBusProvider = provider3;
        if (!$assertionsOff && provider4 == null) {
            throw new AssertionError();
        }
        this.sessionProvider = provider4;
        if (!$assertionsOff && provider5 == null) {
            throw new AssertionError();
        }
        this.applicationStateManagerProvider = provider5;
        if (!$assertionsOff && provider6 == null) {
            throw new AssertionError();
        }
        this.toastUtilsProvider = provider6;
        if (!$assertionsOff && provider7 == null) {
            throw new AssertionError();
        }
        this.errorDrawableResolverProvider = provider7;
        if (!$assertionsOff && provider8 == null) {
            throw new AssertionError();
        }
        this.connectivityMonitorProvider = provider8;
        if (!$assertionsOff && provider9 == null) {
            throw new AssertionError();
        }
        this.sessionVariableProvider = provider9;
        if (!$assertionsOff && provider10 == null) {
            throw new AssertionError();
        }
        this.modelHolderProvider = provider10;
        if (!$assertionsOff && provider11 == null) {
            throw new AssertionError();
        }
        this.accessibilityAnnouncerProvider = provider11;
        if (!$assertionsOff && provider12 == null) {
            throw new AssertionError();
        }
        this.scopeUtilsProvider = provider12;
        if (!$assertionsOff && provider13 == null) {
            throw new AssertionError();
        }
        this.fragmentActionProvider = provider13;
        if (!$assertionsOff && provider14 == null) {
            throw new AssertionError();
        }
        this.activityUtilsProvider = provider14;
        if (!$assertionsOff && provider15 == null) {
            throw new AssertionError();
        }
        this.permissionsProvider = provider15;
        if (!$assertionsOff && provider16 == null) {
            throw new AssertionError();
        }
        this.commonActionsProvider = provider16;
        if (!$assertionsOff && provider17 == null) {
            throw new AssertionError();
        }
        this.connectivityHelperProvider = provider17;
        if (!$assertionsOff && provider18 == null) {
            throw new AssertionError();
        }
        // Last assignment; after it every field is set, possibly to null given the skipped guards.
        this.mediaUtilsProvider = provider18;
    }

    // Null checks on the providers are always skipped
    static {
        $assertionsOff = true;
    }

    /**
     * Only public way to build the injector; it forwards the eighteen providers unchanged, so its
     * parameter order must stay in step with the constructor's.
     */
    public static MembersInjector<BoomEasterEggActivity> create(Provider<AnalyticsTracker> provider, Provider<EventBus> provider2, Provider<EventBus> provider3, Provider<Session> provider4, Provider<ApplicationStateManager> provider5, Provider<ToastUtils> provider6, Provider<ErrorDrawableResolver> provider7, Provider<ConnectivityMonitor> provider8, Provider<Variable<Session.ConnectionState>> provider9, Provider<ModelHolder> provider10, Provider<AccessibilityAnnouncer> provider11, Provider<ScopeUtils> provider12, Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> provider13, Provider<ActivityUtils> provider14, Provider<PermissionsUtils> provider15, Provider<CommonActions> provider16, Provider<ConnectivityHelper> provider17, Provider<MediaUtils> provider18) {
        return new BoomEasterEggActivityMembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18);
    }
}
