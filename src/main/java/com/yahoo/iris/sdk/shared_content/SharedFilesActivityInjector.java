/*
 * Builds a members injector for SharedFilesActivity from eighteen providers and applies it to one
 * activity at a time. create forwards the providers unchanged to the private constructor, which
 * stores each one in a final field by argument position. injectMembers casts the target and
 * rejects null. It then hands every provider in turn to a static IrisActivityMembersInjector
 * helper and finally assigns the activity's own eventBusLazy and errorDrawableResolverLazy fields.
 * The injector keeps no state from one injectMembers call to the next, so a single instance can
 * fill any number of activities.
 */
package com.yahoo.iris.sdk.shared_content;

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

/**
 * Because the raw MembersInjector type makes injectMembers take Object, type checking happens
 * through a cast at run time; create still returns the injector as a MembersInjector typed for
 * SharedFilesActivity.
 */
public final class SharedFilesActivityInjector implements dagger.MembersInjector {
    /**
     * Every field holds a provider rather than a value. injectMembers never calls get on any of
     * them, leaving that to the helpers and to the Lazy wrappers it creates.
     */
    private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;
    /**
     * The two EventBus providers share a type and are told apart only by position. provider2 feeds
     * injectDispatcher. provider3 feeds injectScheduler and eventBusLazy.
     */
    private final javax.inject.Provider<EventBus> dispatcherProvider;
    private final javax.inject.Provider<EventBus> schedulerProvider;
    private final javax.inject.Provider<Session> sessionProvider;
    private final javax.inject.Provider<ApplicationStateManager> applicationStateManagerProvider;
    private final javax.inject.Provider<ToastUtils> toastUtilsProvider;
    /**
     * Used twice per injection: once by injectFeatures and once wrapped as the activity's
     * errorDrawableResolverLazy.
     */
    private final javax.inject.Provider<ErrorDrawableResolver> errorDrawableResolverProvider;
    private final javax.inject.Provider<ConnectivityMonitor> connectivityMonitorProvider;
    /**
     * The Variable holds the session's connection state; the injector only forwards this provider
     * to injectSessionVariable.
     */
    private final javax.inject.Provider<Variable<Session.ConnectionState>> sessionVariableProvider;
    private final javax.inject.Provider<ModelHolder> modelHolderProvider;
    private final javax.inject.Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;
    private final javax.inject.Provider<ScopeUtils> scopeUtilsProvider;
    /**
     * Supplies a Variable whose value is an action over a FragmentActivity; it goes only to
     * injectActions.
     */
    private final javax.inject.Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionProvider;
    private final javax.inject.Provider<ActivityUtils> activityUtilsProvider;
    private final javax.inject.Provider<PermissionsUtils> permissionsProvider;
    private final javax.inject.Provider<CommonActions> commonActionsProvider;
    private final javax.inject.Provider<ConnectivityHelper> connectivityHelperProvider;
    private final javax.inject.Provider<MediaUtils> mediaUtilsProvider;
    /**
     * Constant true, so every null guard in the constructor short-circuits and a null provider is
     * stored without any error.
     */
    private static final boolean assertionsOff = true;

    /**
     * Arguments are stored in exactly this order. Because two of them are EventBus providers,
     * exchanging provider2 and provider3 still compiles but gives each bus to the other's
     * consumers.
     */
    public static dagger.MembersInjector<SharedFilesActivity> create(javax.inject.Provider<AnalyticsTracker> provider, javax.inject.Provider<EventBus> provider2, javax.inject.Provider<EventBus> provider3, javax.inject.Provider<Session> provider4, javax.inject.Provider<ApplicationStateManager> provider5, javax.inject.Provider<ToastUtils> provider6, javax.inject.Provider<ErrorDrawableResolver> provider7, javax.inject.Provider<ConnectivityMonitor> provider8, javax.inject.Provider<Variable<Session.ConnectionState>> provider9, javax.inject.Provider<ModelHolder> provider10, javax.inject.Provider<AccessibilityAnnouncer> provider11, javax.inject.Provider<ScopeUtils> provider12, javax.inject.Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> provider13, javax.inject.Provider<ActivityUtils> provider14, javax.inject.Provider<PermissionsUtils> provider15, javax.inject.Provider<CommonActions> provider16, javax.inject.Provider<ConnectivityHelper> provider17, javax.inject.Provider<MediaUtils> provider18) {
        // No caching or validation happens here; each call builds a new injector.
        return new SharedFilesActivityInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18);
    }

    // Injects the provided dependencies into the activity's members
    @Override
    public final void injectMembers(Object instance) {
        // Anything other than a SharedFilesActivity fails here with ClassCastException, while null
        // passes the cast and reaches the check below.
        SharedFilesActivity sharedFilesActivity = (SharedFilesActivity) instance;
        // A null target is reported as a NullPointerException with a message instead of failing
        // later inside one of the helpers.
        if (sharedFilesActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The helpers run in a fixed order, and each receives a provider, not an instance obtained
        // from it.
        IrisActivityMembersInjector.injectAnalytics(sharedFilesActivity, this.analyticsProvider);
        IrisActivityMembersInjector.injectDispatcher(sharedFilesActivity, this.dispatcherProvider);
        IrisActivityMembersInjector.injectScheduler(sharedFilesActivity, this.schedulerProvider);
        IrisActivityMembersInjector.injectSession(sharedFilesActivity, this.sessionProvider);
        IrisActivityMembersInjector.injectAccount(sharedFilesActivity, this.applicationStateManagerProvider);
        IrisActivityMembersInjector.injectNetwork(sharedFilesActivity, this.toastUtilsProvider);
        IrisActivityMembersInjector.injectFeatures(sharedFilesActivity, this.errorDrawableResolverProvider);
        IrisActivityMembersInjector.injectEventBus(sharedFilesActivity, this.connectivityMonitorProvider);
        IrisActivityMembersInjector.injectSessionVariable(sharedFilesActivity, this.sessionVariableProvider);
        IrisActivityMembersInjector.injectActivityTracker(sharedFilesActivity, this.modelHolderProvider);
        IrisActivityMembersInjector.injectUtils(sharedFilesActivity, this.accessibilityAnnouncerProvider);
        IrisActivityMembersInjector.injectStorage(sharedFilesActivity, this.scopeUtilsProvider);
        IrisActivityMembersInjector.injectActions(sharedFilesActivity, this.actionProvider);
        IrisActivityMembersInjector.injectCrashReporter(sharedFilesActivity, this.activityUtilsProvider);
        IrisActivityMembersInjector.injectPermissions(sharedFilesActivity, this.permissionsProvider);
        IrisActivityMembersInjector.injectTelemetry(sharedFilesActivity, this.commonActionsProvider);
        IrisActivityMembersInjector.injectResources(sharedFilesActivity, this.connectivityHelperProvider);
        IrisActivityMembersInjector.injectPreferences(sharedFilesActivity, this.mediaUtilsProvider);
        // This is the second helper to receive the toast utilities provider, after injectNetwork
        // above; both get the same provider object.
        IrisActivityMembersInjector.injectNetworkState(sharedFilesActivity, this.toastUtilsProvider);
        // DoubleCheck.lazy wraps the provider so that the first get on eventBusLazy calls it once
        // and later gets return the cached instance, with that first call made thread-safe.
        sharedFilesActivity.eventBusLazy = dagger.internal.DoubleCheck.lazy(this.schedulerProvider);
        // A new Lazy is built on every injectMembers call, so each activity caches its lookup in
        // its own wrapper.
        sharedFilesActivity.errorDrawableResolverLazy = dagger.internal.DoubleCheck.lazy(this.errorDrawableResolverProvider);
    }

    /**
     * Each guard tests assertionsOff first. Since that is true, the provider null test is never
     * evaluated and the assignment always follows.
     */
    private SharedFilesActivityInjector(javax.inject.Provider<AnalyticsTracker> provider, javax.inject.Provider<EventBus> provider2, javax.inject.Provider<EventBus> provider3, javax.inject.Provider<Session> provider4, javax.inject.Provider<ApplicationStateManager> provider5, javax.inject.Provider<ToastUtils> provider6, javax.inject.Provider<ErrorDrawableResolver> provider7, javax.inject.Provider<ConnectivityMonitor> provider8, javax.inject.Provider<Variable<Session.ConnectionState>> provider9, javax.inject.Provider<ModelHolder> provider10, javax.inject.Provider<AccessibilityAnnouncer> provider11, javax.inject.Provider<ScopeUtils> provider12, javax.inject.Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> provider13, javax.inject.Provider<ActivityUtils> provider14, javax.inject.Provider<PermissionsUtils> provider15, javax.inject.Provider<CommonActions> provider16, javax.inject.Provider<ConnectivityHelper> provider17, javax.inject.Provider<MediaUtils> provider18) {
        if (!(assertionsOff) && provider == null) {
            throw new AssertionError();
        }
        this.analyticsProvider = provider;
        if (!(assertionsOff) && provider2 == null) {
            throw new AssertionError();
        }
        this.dispatcherProvider = provider2;
        if (!(assertionsOff) && provider3 == null) {
            throw new AssertionError();
        }
        this.schedulerProvider = provider3;
        if (!(assertionsOff) && provider4 == null) {
            throw new AssertionError();
        }
        this.sessionProvider = provider4;
        if (!(assertionsOff) && provider5 == null) {
            throw new AssertionError();
        }
        this.applicationStateManagerProvider = provider5;
        if (!(assertionsOff) && provider6 == null) {
            throw new AssertionError();
        }
        this.toastUtilsProvider = provider6;
        if (!(assertionsOff) && provider7 == null) {
            throw new AssertionError();
        }
        this.errorDrawableResolverProvider = provider7;
        if (!(assertionsOff) && provider8 == null) {
            throw new AssertionError();
        }
        this.connectivityMonitorProvider = provider8;
        if (!(assertionsOff) && provider9 == null) {
            throw new AssertionError();
        }
        this.sessionVariableProvider = provider9;
        if (!(assertionsOff) && provider10 == null) {
            throw new AssertionError();
        }
        this.modelHolderProvider = provider10;
        if (!(assertionsOff) && provider11 == null) {
            throw new AssertionError();
        }
        this.accessibilityAnnouncerProvider = provider11;
        if (!(assertionsOff) && provider12 == null) {
            throw new AssertionError();
        }
        this.scopeUtilsProvider = provider12;
        if (!(assertionsOff) && provider13 == null) {
            throw new AssertionError();
        }
        this.actionProvider = provider13;
        if (!(assertionsOff) && provider14 == null) {
            throw new AssertionError();
        }
        this.activityUtilsProvider = provider14;
        if (!(assertionsOff) && provider15 == null) {
            throw new AssertionError();
        }
        this.permissionsProvider = provider15;
        if (!(assertionsOff) && provider16 == null) {
            throw new AssertionError();
        }
        this.commonActionsProvider = provider16;
        if (!(assertionsOff) && provider17 == null) {
            throw new AssertionError();
        }
        this.connectivityHelperProvider = provider17;
        if (!(assertionsOff) && provider18 == null) {
            throw new AssertionError();
        }
        this.mediaUtilsProvider = provider18;
    }
}
