/*
 * Injects dependencies into an AddMembersToPrivateChannelActivity. The eighteen providers are
 * captured at construction through create. injectMembers hands most of them to the shared
 * IrisActivityMembersInjector helpers, then sets three fields declared on the activity itself. The
 * providers are kept and reused, so each injection asks them for values again; whether those are
 * new instances depends on how each provider is bound. Several providers feed more than one
 * target, and the pairing between a field and the helper it reaches does not follow the field
 * names.
 */
package com.yahoo.iris.sdk.new_channel;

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
 * Implements dagger.MembersInjector so a component can fill an activity instance that already
 * exists rather than constructing one.
 */
public final class AddMembersActivityMembersInjector implements dagger.MembersInjector<AddMembersToPrivateChannelActivity> {

    private final javax.inject.Provider<AnalyticsTracker> appProvider;
    /**
     * firstCacheProvider and secondCacheProvider share the EventBus type and are told apart only
     * by argument order in create; swapping them silently swaps which bus each target receives.
     */
    private final javax.inject.Provider<EventBus> firstCacheProvider;
    private final javax.inject.Provider<EventBus> secondCacheProvider;
    /**
     * sessionProvider is read both by injectSession and directly for the activity's session field,
     * so an unscoped binding could hand the two targets different Session objects.
     */
    private final javax.inject.Provider<Session> sessionProvider;
    private final javax.inject.Provider<ApplicationStateManager> accountProvider;
    /**
     * errorProvider supplies ToastUtils and is read three times in injectMembers: by
     * injectNetwork, by injectNetworkState, and as the lazy source of iconUtils.
     */
    private final javax.inject.Provider<ToastUtils> errorProvider;
    private final javax.inject.Provider<ErrorDrawableResolver> errorDrawableResolverProvider;
    private final javax.inject.Provider<ConnectivityMonitor> connectivityMonitorProvider;
    private final javax.inject.Provider<Variable<Session.ConnectionState>> sessionVariableProvider;
    private final javax.inject.Provider<ModelHolder> appComponentProvider;
    private final javax.inject.Provider<AccessibilityAnnouncer> utilsComponentProvider;
    private final javax.inject.Provider<ScopeUtils> scopeUtilsProvider;
    private final javax.inject.Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionVariableProvider;
    private final javax.inject.Provider<ActivityUtils> activityUtilsProvider;
    private final javax.inject.Provider<PermissionsUtils> permissionsProvider;
    private final javax.inject.Provider<CommonActions> commonActionsProvider;
    private final javax.inject.Provider<ConnectivityHelper> connectivityHelperProvider;
    private final javax.inject.Provider<MediaUtils> mediaUtilsProvider;

    /**
     * Every one of the eighteen providers is used here at least once: passed to a helper, read
     * with get(), or wrapped lazily.
     */
    @Override
    public final void injectMembers(AddMembersToPrivateChannelActivity instance) {
        // A null instance fails fast with NullPointerException before any provider is touched.
        if(instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        // Each helper receives the provider itself, not a value, so the helper decides when to
        // call get(); the calls below run in exactly this order.
        IrisActivityMembersInjector.injectAnalytics(instance, appProvider);
        IrisActivityMembersInjector.injectDispatcher(instance, firstCacheProvider);
        IrisActivityMembersInjector.injectScheduler(instance, secondCacheProvider);
        IrisActivityMembersInjector.injectSession(instance, sessionProvider);
        IrisActivityMembersInjector.injectAccount(instance, accountProvider);
        IrisActivityMembersInjector.injectNetwork(instance, errorProvider);
        IrisActivityMembersInjector.injectFeatures(instance, errorDrawableResolverProvider);
        // The helper names differ from the types they receive: for example,
        // connectivityMonitorProvider goes to injectEventBus and the ErrorDrawableResolver
        // provider to injectFeatures. Check the parameter types of IrisActivityMembersInjector
        // before reordering any of these calls.
        IrisActivityMembersInjector.injectEventBus(instance, connectivityMonitorProvider);
        IrisActivityMembersInjector.injectSessionVariable(instance, sessionVariableProvider);
        IrisActivityMembersInjector.injectActivityTracker(instance, appComponentProvider);
        IrisActivityMembersInjector.injectUtils(instance, utilsComponentProvider);
        IrisActivityMembersInjector.injectStorage(instance, scopeUtilsProvider);
        IrisActivityMembersInjector.injectActions(instance, actionVariableProvider);
        IrisActivityMembersInjector.injectCrashReporter(instance, activityUtilsProvider);
        IrisActivityMembersInjector.injectPermissions(instance, permissionsProvider);
        IrisActivityMembersInjector.injectTelemetry(instance, commonActionsProvider);
        IrisActivityMembersInjector.injectResources(instance, connectivityHelperProvider);
        IrisActivityMembersInjector.injectPreferences(instance, mediaUtilsProvider);
        IrisActivityMembersInjector.injectNetworkState(instance, errorProvider);
        // These direct assignments come after all the helper calls. session and eventBus13 are
        // resolved eagerly with get() during injection, from the same providers that injectSession
        // and injectScheduler were given.
        instance.session = sessionProvider.get();
        instance.eventBus13 = secondCacheProvider.get();
        // DoubleCheck.lazy defers the ToastUtils request until the first get() on iconUtils, and
        // later get() calls on that same Lazy return the cached value; each injected activity gets
        // a fresh Lazy.
        instance.iconUtils = dagger.internal.DoubleCheck.lazy(errorProvider);
    }
    /**
     * Fixed to true in the static block, which turns every null check in the constructor into a
     * no-op.
     */
    private static final boolean $assertionsOff;
    static  {
        $assertionsOff = true;
    }

    private AddMembersActivityMembersInjector(javax.inject.Provider<AnalyticsTracker> appProvider, javax.inject.Provider<EventBus> firstCacheProvider, javax.inject.Provider<EventBus> secondCacheProvider, javax.inject.Provider<Session> sessionProvider, javax.inject.Provider<ApplicationStateManager> accountProvider, javax.inject.Provider<ToastUtils> errorProvider, javax.inject.Provider<ErrorDrawableResolver> errorDrawableResolverProvider, javax.inject.Provider<ConnectivityMonitor> connectivityMonitorProvider, javax.inject.Provider<Variable<Session.ConnectionState>> sessionVariableProvider, javax.inject.Provider<ModelHolder> appComponentProvider, javax.inject.Provider<AccessibilityAnnouncer> utilsComponentProvider, javax.inject.Provider<ScopeUtils> scopeUtilsProvider, javax.inject.Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionVariableProvider, javax.inject.Provider<ActivityUtils> activityUtilsProvider, javax.inject.Provider<PermissionsUtils> permissionsProvider, javax.inject.Provider<CommonActions> commonActionsProvider, javax.inject.Provider<ConnectivityHelper> connectivityHelperProvider, javax.inject.Provider<MediaUtils> mediaUtilsProvider) {
        // With $assertionsOff true the condition short-circuits, so the AssertionError is never
        // thrown and each provider, null or not, is stored as given.
        if (!$assertionsOff && appProvider == null) {
            throw new AssertionError();
        }
        this.appProvider = appProvider;
        if (!$assertionsOff && firstCacheProvider == null) {
            throw new AssertionError();
        }
        this.firstCacheProvider = firstCacheProvider;
        if (!$assertionsOff && secondCacheProvider == null) {
            throw new AssertionError();
        }
        this.secondCacheProvider = secondCacheProvider;
        if (!$assertionsOff && sessionProvider == null) {
            throw new AssertionError();
        }
        this.sessionProvider = sessionProvider;
        if (!$assertionsOff && accountProvider == null) {
            throw new AssertionError();
        }
        this.accountProvider = accountProvider;
        if (!$assertionsOff && errorProvider == null) {
            throw new AssertionError();
        }
        this.errorProvider = errorProvider;
        if (!$assertionsOff && errorDrawableResolverProvider == null) {
            throw new AssertionError();
        }
        this.errorDrawableResolverProvider = errorDrawableResolverProvider;
        if (!$assertionsOff && connectivityMonitorProvider == null) {
            throw new AssertionError();
        }
        this.connectivityMonitorProvider = connectivityMonitorProvider;
        if (!$assertionsOff && sessionVariableProvider == null) {
            throw new AssertionError();
        }
        this.sessionVariableProvider = sessionVariableProvider;
        if (!$assertionsOff && appComponentProvider == null) {
            throw new AssertionError();
        }
        this.appComponentProvider = appComponentProvider;
        if (!$assertionsOff && utilsComponentProvider == null) {
            throw new AssertionError();
        }
        this.utilsComponentProvider = utilsComponentProvider;
        if (!$assertionsOff && scopeUtilsProvider == null) {
            throw new AssertionError();
        }
        this.scopeUtilsProvider = scopeUtilsProvider;
        if (!$assertionsOff && actionVariableProvider == null) {
            throw new AssertionError();
        }
        this.actionVariableProvider = actionVariableProvider;
        if (!$assertionsOff && activityUtilsProvider == null) {
            throw new AssertionError();
        }
        this.activityUtilsProvider = activityUtilsProvider;
        if (!$assertionsOff && permissionsProvider == null) {
            throw new AssertionError();
        }
        this.permissionsProvider = permissionsProvider;
        if (!$assertionsOff && commonActionsProvider == null) {
            throw new AssertionError();
        }
        this.commonActionsProvider = commonActionsProvider;
        if (!$assertionsOff && connectivityHelperProvider == null) {
            throw new AssertionError();
        }
        this.connectivityHelperProvider = connectivityHelperProvider;
        if (!$assertionsOff && mediaUtilsProvider == null) {
            throw new AssertionError();
        }
        this.mediaUtilsProvider = mediaUtilsProvider;
    }

    /**
     * The constructor is private, so this factory is the only way to build the injector. Its
     * parameter order must match the field each provider is meant for, because several parameters
     * share a type.
     */
    public static dagger.MembersInjector<AddMembersToPrivateChannelActivity> create(javax.inject.Provider<AnalyticsTracker> appProvider, javax.inject.Provider<EventBus> firstCacheProvider, javax.inject.Provider<EventBus> secondCacheProvider, javax.inject.Provider<Session> sessionProvider, javax.inject.Provider<ApplicationStateManager> accountProvider, javax.inject.Provider<ToastUtils> errorProvider, javax.inject.Provider<ErrorDrawableResolver> errorDrawableResolverProvider, javax.inject.Provider<ConnectivityMonitor> connectivityMonitorProvider, javax.inject.Provider<Variable<Session.ConnectionState>> sessionVariableProvider, javax.inject.Provider<ModelHolder> appComponentProvider, javax.inject.Provider<AccessibilityAnnouncer> utilsComponentProvider, javax.inject.Provider<ScopeUtils> scopeUtilsProvider, javax.inject.Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionVariableProvider, javax.inject.Provider<ActivityUtils> activityUtilsProvider, javax.inject.Provider<PermissionsUtils> permissionsProvider, javax.inject.Provider<CommonActions> commonActionsProvider, javax.inject.Provider<ConnectivityHelper> connectivityHelperProvider, javax.inject.Provider<MediaUtils> mediaUtilsProvider) {
        return new AddMembersActivityMembersInjector(appProvider, firstCacheProvider, secondCacheProvider, sessionProvider, accountProvider, errorProvider, errorDrawableResolverProvider, connectivityMonitorProvider, sessionVariableProvider, appComponentProvider, utilsComponentProvider, scopeUtilsProvider, actionVariableProvider, activityUtilsProvider, permissionsProvider, commonActionsProvider, connectivityHelperProvider, mediaUtilsProvider);
    }

}
