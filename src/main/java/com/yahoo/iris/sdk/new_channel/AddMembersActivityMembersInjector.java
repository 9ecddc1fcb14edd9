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
 * Injects the activity's fields; the shared base-class fields come first, then this class's own
 * fields.
 */
public final class AddMembersActivityMembersInjector implements a.b_2<AddMembersToPrivateChannelActivity> {

    private final javax.a.a_2<AnalyticsTracker> appProvider;
    private final javax.a.a_2<EventBus> firstCacheProvider;
    private final javax.a.a_2<EventBus> secondCacheProvider;
    private final javax.a.a_2<Session> sessionProvider;
    private final javax.a.a_2<ApplicationStateManager> accountProvider;
    private final javax.a.a_2<ToastUtils> errorProvider;
    private final javax.a.a_2<ErrorDrawableResolver> errorDrawableResolverProvider;
    private final javax.a.a_2<ConnectivityMonitor> connectivityMonitorProvider;
    private final javax.a.a_2<Variable<Session.ConnectionState>> sessionVariableProvider;
    private final javax.a.a_2<ModelHolder> appComponentProvider;
    private final javax.a.a_2<AccessibilityAnnouncer> utilsComponentProvider;
    private final javax.a.a_2<ScopeUtils> scopeUtilsProvider;
    private final javax.a.a_2<Variable<Action1<android.support.v4.app.j>>> actionVariableProvider;
    private final javax.a.a_2<ActivityUtils> activityUtilsProvider;
    private final javax.a.a_2<PermissionsUtils> permissionsProvider;
    private final javax.a.a_2<CommonActions> commonActionsProvider;
    private final javax.a.a_2<ConnectivityHelper> connectivityHelperProvider;
    private final javax.a.a_2<MediaUtils> mediaUtilsProvider;

    @Override
    public final void a(AddMembersToPrivateChannelActivity instance) {
        // A null target fails here before any field is touched.
        if(instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        IrisActivityMembersInjector.injectAnalytics(instance, appProvider);
        IrisActivityMembersInjector.injectDispatcher(instance, firstCacheProvider);
        IrisActivityMembersInjector.injectScheduler(instance, secondCacheProvider);
        IrisActivityMembersInjector.injectSession(instance, sessionProvider);
        IrisActivityMembersInjector.injectAccount(instance, accountProvider);
        // errorProvider is passed to both injectNetwork and injectNetworkState, and also backs
        // iconUtils below, so all three draw from one ToastUtils provider.
        IrisActivityMembersInjector.injectNetwork(instance, errorProvider);
        IrisActivityMembersInjector.injectFeatures(instance, errorDrawableResolverProvider);
        // The connectivity monitor provider goes into injectEventBus; the pairings follow the
        // injector method names as they stand, not the provider names.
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
        // session and eventBus13 are resolved right now, so those objects must be obtainable when
        // injection runs.
        instance.session = sessionProvider.a();
        instance.eventBus13 = secondCacheProvider.a();
        // iconUtils is wrapped and resolved only when first used, unlike the two fields above.
        instance.iconUtils = a.a.b_2.b(errorProvider);
    }
    /**
     * Always true, so none of the constructor's null checks can fire; a null provider is stored
     * and only fails when it is used.
     */
    private static final boolean $assertionsOff;
    static  {
        $assertionsOff = true;
    }

    /**
     * Two providers share the EventBus type and the argument order must match create(); swapping
     * them compiles without error.
     */
    private AddMembersActivityMembersInjector(javax.a.a_2<AnalyticsTracker> appProvider, javax.a.a_2<EventBus> firstCacheProvider, javax.a.a_2<EventBus> secondCacheProvider, javax.a.a_2<Session> sessionProvider, javax.a.a_2<ApplicationStateManager> accountProvider, javax.a.a_2<ToastUtils> errorProvider, javax.a.a_2<ErrorDrawableResolver> errorDrawableResolverProvider, javax.a.a_2<ConnectivityMonitor> connectivityMonitorProvider, javax.a.a_2<Variable<Session.ConnectionState>> sessionVariableProvider, javax.a.a_2<ModelHolder> appComponentProvider, javax.a.a_2<AccessibilityAnnouncer> utilsComponentProvider, javax.a.a_2<ScopeUtils> scopeUtilsProvider, javax.a.a_2<Variable<Action1<android.support.v4.app.j>>> actionVariableProvider, javax.a.a_2<ActivityUtils> activityUtilsProvider, javax.a.a_2<PermissionsUtils> permissionsProvider, javax.a.a_2<CommonActions> commonActionsProvider, javax.a.a_2<ConnectivityHelper> connectivityHelperProvider, javax.a.a_2<MediaUtils> mediaUtilsProvider) {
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
     * The only way to build this injector, since the constructor is private.
     */
    public static a.b_2<AddMembersToPrivateChannelActivity> create(javax.a.a_2<AnalyticsTracker> appProvider, javax.a.a_2<EventBus> firstCacheProvider, javax.a.a_2<EventBus> secondCacheProvider, javax.a.a_2<Session> sessionProvider, javax.a.a_2<ApplicationStateManager> accountProvider, javax.a.a_2<ToastUtils> errorProvider, javax.a.a_2<ErrorDrawableResolver> errorDrawableResolverProvider, javax.a.a_2<ConnectivityMonitor> connectivityMonitorProvider, javax.a.a_2<Variable<Session.ConnectionState>> sessionVariableProvider, javax.a.a_2<ModelHolder> appComponentProvider, javax.a.a_2<AccessibilityAnnouncer> utilsComponentProvider, javax.a.a_2<ScopeUtils> scopeUtilsProvider, javax.a.a_2<Variable<Action1<android.support.v4.app.j>>> actionVariableProvider, javax.a.a_2<ActivityUtils> activityUtilsProvider, javax.a.a_2<PermissionsUtils> permissionsProvider, javax.a.a_2<CommonActions> commonActionsProvider, javax.a.a_2<ConnectivityHelper> connectivityHelperProvider, javax.a.a_2<MediaUtils> mediaUtilsProvider) {
        return new AddMembersActivityMembersInjector(appProvider, firstCacheProvider, secondCacheProvider, sessionProvider, accountProvider, errorProvider, errorDrawableResolverProvider, connectivityMonitorProvider, sessionVariableProvider, appComponentProvider, utilsComponentProvider, scopeUtilsProvider, actionVariableProvider, activityUtilsProvider, permissionsProvider, commonActionsProvider, connectivityHelperProvider, mediaUtilsProvider);
    }

}
