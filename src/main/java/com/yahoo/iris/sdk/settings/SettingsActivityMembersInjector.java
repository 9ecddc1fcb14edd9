/*
 * Dagger members injector for SettingsActivity. create and the constructor take nineteen providers
 * in one fixed order and keep each in a field. injectMembers passes eighteen of them through
 * nineteen calls to the static helpers of IrisActivityMembersInjector, then sets themeSetting and
 * eventBusLazy directly from the global preferences and scheduler providers. The toast utilities
 * and scheduler providers are each used twice, so their values reach more than one field.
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
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class SettingsActivityMembersInjector implements MembersInjector<SettingsActivity> {
    private static final boolean assertionsDisabled = true;
    /**
     * The fields are declared in a different order from the constructor parameters; the names, not
     * the positions, tie each field to its argument.
     */
    private final Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;
    private final Provider<ScopeUtils> scopeUtilsProvider;
    private final Provider<PermissionsUtils> permissionsProvider;
    /**
     * Its type parameter differs from actionProvider's, so the compiler keeps these two Variable
     * providers apart.
     */
    private final Provider<Variable<Session.ConnectionState>> sessionVariableProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionProvider;
    private final Provider<ConnectivityMonitor> connectivityMonitorProvider;
    private final Provider<MediaUtils> mediaUtilsProvider;
    private final Provider<ErrorDrawableResolver> errorDrawableResolverProvider;
    private final Provider<ModelHolder> modelHolderProvider;
    /**
     * This and dispatcherProvider are both Provider<EventBus>, so only argument position separates
     * them, and swapping the two in a call to create would still compile.
     */
    private final Provider<EventBus> schedulerProvider;
    private final Provider<ApplicationStateManager> applicationStateManagerProvider;
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<EventBus> dispatcherProvider;
    private final Provider<CommonActions> commonActionsProvider;
    private final Provider<ActivityUtils> activityUtilsProvider;
    private final Provider<ConnectivityHelper> connectivityHelperProvider;
    /**
     * The only provider not passed to any IrisActivityMembersInjector helper; it feeds
     * themeSetting alone.
     */
    private final Provider<GlobalPreferences> globalPreferencesProvider;

    /**
     * Forwards its arguments unchanged, so their order must match the constructor's parameter list
     * exactly, including the two same-typed EventBus providers.
     */
    public static MembersInjector<SettingsActivity> create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<EventBus> dispatcherProvider, Provider<EventBus> schedulerProvider, Provider<Session> sessionProvider, Provider<ApplicationStateManager> applicationStateManagerProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ErrorDrawableResolver> errorDrawableResolverProvider, Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<Variable<Session.ConnectionState>> sessionVariableProvider, Provider<ModelHolder> modelHolderProvider, Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider, Provider<ScopeUtils> scopeUtilsProvider, Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionProvider, Provider<ActivityUtils> activityUtilsProvider, Provider<PermissionsUtils> permissionsProvider, Provider<CommonActions> commonActionsProvider, Provider<ConnectivityHelper> connectivityHelperProvider, Provider<MediaUtils> mediaUtilsProvider, Provider<GlobalPreferences> globalPreferencesProvider) {
        return new SettingsActivityMembersInjector(analyticsTrackerProvider, dispatcherProvider, schedulerProvider, sessionProvider, applicationStateManagerProvider, toastUtilsProvider, errorDrawableResolverProvider, connectivityMonitorProvider, sessionVariableProvider, modelHolderProvider, accessibilityAnnouncerProvider, scopeUtilsProvider, actionProvider, activityUtilsProvider, permissionsProvider, commonActionsProvider, connectivityHelperProvider, mediaUtilsProvider, globalPreferencesProvider);
    }

    @Override
    public final void injectMembers(SettingsActivity instance) {
        // A null activity throws NullPointerException before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // These calls fix which provider each helper receives, for example the connectivity
        // monitor for injectEventBus and the media utils for injectPreferences, and changing a
        // pairing changes what that helper gets.
        IrisActivityMembersInjector.injectAnalytics(instance, analyticsTrackerProvider);
        IrisActivityMembersInjector.injectDispatcher(instance, dispatcherProvider);
        // schedulerProvider is also used for eventBusLazy below, so both fields share this one
        // provider.
        IrisActivityMembersInjector.injectScheduler(instance, schedulerProvider);
        IrisActivityMembersInjector.injectSession(instance, sessionProvider);
        IrisActivityMembersInjector.injectAccount(instance, applicationStateManagerProvider);
        // toastUtilsProvider is passed a second time for the network state field below.
        IrisActivityMembersInjector.injectNetwork(instance, toastUtilsProvider);
        IrisActivityMembersInjector.injectFeatures(instance, errorDrawableResolverProvider);
        IrisActivityMembersInjector.injectEventBus(instance, connectivityMonitorProvider);
        IrisActivityMembersInjector.injectSessionVariable(instance, sessionVariableProvider);
        IrisActivityMembersInjector.injectActivityTracker(instance, modelHolderProvider);
        IrisActivityMembersInjector.injectUtils(instance, accessibilityAnnouncerProvider);
        IrisActivityMembersInjector.injectStorage(instance, scopeUtilsProvider);
        IrisActivityMembersInjector.injectActions(instance, actionProvider);
        IrisActivityMembersInjector.injectCrashReporter(instance, activityUtilsProvider);
        IrisActivityMembersInjector.injectPermissions(instance, permissionsProvider);
        IrisActivityMembersInjector.injectTelemetry(instance, commonActionsProvider);
        IrisActivityMembersInjector.injectResources(instance, connectivityHelperProvider);
        IrisActivityMembersInjector.injectPreferences(instance, mediaUtilsProvider);
        IrisActivityMembersInjector.injectNetworkState(instance, toastUtilsProvider);
        // Both are assigned here rather than through a helper, and each gets its own
        // DoubleCheck.lazy wrapper, which fetches from its provider on the first get() and returns
        // that same value afterwards.
        instance.themeSetting = DoubleCheck.lazy(globalPreferencesProvider);
        // A new wrapper is made on every injection, so a recreated activity fetches its value anew
        // rather than reusing the previous activity's.
        instance.eventBusLazy = DoubleCheck.lazy(schedulerProvider);
    }

    /**
     * Stores each argument in the field of the same name for later use by injectMembers.
     */
    private SettingsActivityMembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<EventBus> dispatcherProvider, Provider<EventBus> schedulerProvider, Provider<Session> sessionProvider, Provider<ApplicationStateManager> applicationStateManagerProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ErrorDrawableResolver> errorDrawableResolverProvider, Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<Variable<Session.ConnectionState>> sessionVariableProvider, Provider<ModelHolder> modelHolderProvider, Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider, Provider<ScopeUtils> scopeUtilsProvider, Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionProvider, Provider<ActivityUtils> activityUtilsProvider, Provider<PermissionsUtils> permissionsProvider, Provider<CommonActions> commonActionsProvider, Provider<ConnectivityHelper> connectivityHelperProvider, Provider<MediaUtils> mediaUtilsProvider, Provider<GlobalPreferences> globalPreferencesProvider) {
        if (!assertionsDisabled && analyticsTrackerProvider == null) {
            throw new AssertionError();
        }
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        if (!assertionsDisabled && dispatcherProvider == null) {
            throw new AssertionError();
        }
        this.dispatcherProvider = dispatcherProvider;
        if (!assertionsDisabled && schedulerProvider == null) {
            throw new AssertionError();
        }
        this.schedulerProvider = schedulerProvider;
        if (!assertionsDisabled && sessionProvider == null) {
            throw new AssertionError();
        }
        this.sessionProvider = sessionProvider;
        if (!assertionsDisabled && applicationStateManagerProvider == null) {
            throw new AssertionError();
        }
        this.applicationStateManagerProvider = applicationStateManagerProvider;
        if (!assertionsDisabled && toastUtilsProvider == null) {
            throw new AssertionError();
        }
        this.toastUtilsProvider = toastUtilsProvider;
        if (!assertionsDisabled && errorDrawableResolverProvider == null) {
            throw new AssertionError();
        }
        this.errorDrawableResolverProvider = errorDrawableResolverProvider;
        if (!assertionsDisabled && connectivityMonitorProvider == null) {
            throw new AssertionError();
        }
        this.connectivityMonitorProvider = connectivityMonitorProvider;
        if (!assertionsDisabled && sessionVariableProvider == null) {
            throw new AssertionError();
        }
        this.sessionVariableProvider = sessionVariableProvider;
        if (!assertionsDisabled && modelHolderProvider == null) {
            throw new AssertionError();
        }
        this.modelHolderProvider = modelHolderProvider;
        if (!assertionsDisabled && accessibilityAnnouncerProvider == null) {
            throw new AssertionError();
        }
        this.accessibilityAnnouncerProvider = accessibilityAnnouncerProvider;
        if (!assertionsDisabled && scopeUtilsProvider == null) {
            throw new AssertionError();
        }
        this.scopeUtilsProvider = scopeUtilsProvider;
        if (!assertionsDisabled && actionProvider == null) {
            throw new AssertionError();
        }
        this.actionProvider = actionProvider;
        if (!assertionsDisabled && activityUtilsProvider == null) {
            throw new AssertionError();
        }
        this.activityUtilsProvider = activityUtilsProvider;
        if (!assertionsDisabled && permissionsProvider == null) {
            throw new AssertionError();
        }
        this.permissionsProvider = permissionsProvider;
        if (!assertionsDisabled && commonActionsProvider == null) {
            throw new AssertionError();
        }
        this.commonActionsProvider = commonActionsProvider;
        if (!assertionsDisabled && connectivityHelperProvider == null) {
            throw new AssertionError();
        }
        this.connectivityHelperProvider = connectivityHelperProvider;
        if (!assertionsDisabled && mediaUtilsProvider == null) {
            throw new AssertionError();
        }
        this.mediaUtilsProvider = mediaUtilsProvider;
        if (!assertionsDisabled && globalPreferencesProvider == null) {
            throw new AssertionError();
        }
        this.globalPreferencesProvider = globalPreferencesProvider;
    }
}
