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

/**
 * Fills the inherited IrisActivity fields of SettingsActivity and two fields of its own.
 */
public final class SettingsActivityMembersInjector implements MembersInjector<SettingsActivity> {
    /**
     * Always true, so none of the provider null checks in the constructor ever run.
     */
    private static final boolean assertionsDisabled = true;
    private final Provider<AccessibilityAnnouncer> utilsProvider;
    private final Provider<ScopeUtils> storageProvider;
    private final Provider<PermissionsUtils> permissionsProvider;
    private final Provider<Variable<Session.ConnectionState>> sessionVariableProvider;
    private final Provider<Session> sessionProvider;
    /**
     * The type argument j is used as named.
     */
    private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionProvider;
    private final Provider<ConnectivityMonitor> eventBusProvider;
    private final Provider<MediaUtils> preferencesProvider;
    private final Provider<ErrorDrawableResolver> featureProvider;
    private final Provider<ModelHolder> activityTrackerProvider;
    private final Provider<EventBus> schedulerProvider;
    private final Provider<ApplicationStateManager> accountProvider;
    private final Provider<ToastUtils> networkProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<EventBus> dispatcherProvider;
    private final Provider<CommonActions> telemetryProvider;
    private final Provider<ActivityUtils> crashReporterProvider;
    private final Provider<ConnectivityHelper> resourcesProvider;
    private final Provider<GlobalPreferences> globalPreferencesProvider;

    /**
     * The parameter order differs from the field order; callers must pass providers in this
     * signature's order, since the types alone cannot tell the two EventBus providers apart.
     */
    public static MembersInjector<SettingsActivity> create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<EventBus> dispatcherProvider, Provider<EventBus> schedulerProvider, Provider<Session> sessionProvider, Provider<ApplicationStateManager> accountProvider, Provider<ToastUtils> networkProvider, Provider<ErrorDrawableResolver> featureProvider, Provider<ConnectivityMonitor> eventBusProvider, Provider<Variable<Session.ConnectionState>> sessionVariableProvider, Provider<ModelHolder> activityTrackerProvider, Provider<AccessibilityAnnouncer> utilsProvider, Provider<ScopeUtils> storageProvider, Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionProvider, Provider<ActivityUtils> crashReporterProvider, Provider<PermissionsUtils> permissionsProvider, Provider<CommonActions> telemetryProvider, Provider<ConnectivityHelper> resourcesProvider, Provider<MediaUtils> preferencesProvider, Provider<GlobalPreferences> globalPreferencesProvider) {
        return new SettingsActivityMembersInjector(analyticsTrackerProvider, dispatcherProvider, schedulerProvider, sessionProvider, accountProvider, networkProvider, featureProvider, eventBusProvider, sessionVariableProvider, activityTrackerProvider, utilsProvider, storageProvider, actionProvider, crashReporterProvider, permissionsProvider, telemetryProvider, resourcesProvider, preferencesProvider, globalPreferencesProvider);
    }

    @Override
    public final void injectMembers(SettingsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited fields are filled first, through the IrisActivity injector, and then the
        // fields SettingsActivity declares itself.
        IrisActivityMembersInjector.injectAnalytics(instance, analyticsTrackerProvider);
        IrisActivityMembersInjector.injectDispatcher(instance, dispatcherProvider);
        // schedulerProvider is also used for eventBusLazy below, so both fields share this one
        // provider.
        IrisActivityMembersInjector.injectScheduler(instance, schedulerProvider);
        IrisActivityMembersInjector.injectSession(instance, sessionProvider);
        IrisActivityMembersInjector.injectAccount(instance, accountProvider);
        // networkProvider is passed a second time for the network state field below.
        IrisActivityMembersInjector.injectNetwork(instance, networkProvider);
        IrisActivityMembersInjector.injectFeatures(instance, featureProvider);
        IrisActivityMembersInjector.injectEventBus(instance, eventBusProvider);
        IrisActivityMembersInjector.injectSessionVariable(instance, sessionVariableProvider);
        IrisActivityMembersInjector.injectActivityTracker(instance, activityTrackerProvider);
        IrisActivityMembersInjector.injectUtils(instance, utilsProvider);
        IrisActivityMembersInjector.injectStorage(instance, storageProvider);
        IrisActivityMembersInjector.injectActions(instance, actionProvider);
        IrisActivityMembersInjector.injectCrashReporter(instance, crashReporterProvider);
        IrisActivityMembersInjector.injectPermissions(instance, permissionsProvider);
        IrisActivityMembersInjector.injectTelemetry(instance, telemetryProvider);
        IrisActivityMembersInjector.injectResources(instance, resourcesProvider);
        IrisActivityMembersInjector.injectPreferences(instance, preferencesProvider);
        // Same provider as injectNetwork; any change to one should be checked against the other.
        IrisActivityMembersInjector.injectNetworkState(instance, networkProvider);
        // Lazy wrapping defers creating the preferences until first use and then reuses that
        // instance.
        instance.themeSetting = DoubleCheck.lazy(globalPreferencesProvider);
        // A second, separate lazy wrapper on schedulerProvider; whether it yields the same
        // instance as the inherited scheduler field depends on the provider's scoping.
        instance.eventBusLazy = DoubleCheck.lazy(schedulerProvider);
    }

    /**
     * Each provider is stored unchanged; with the assertions disabled, a null provider is only
     * found when it is used.
     */
    private SettingsActivityMembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<EventBus> dispatcherProvider, Provider<EventBus> schedulerProvider, Provider<Session> sessionProvider, Provider<ApplicationStateManager> accountProvider, Provider<ToastUtils> networkProvider, Provider<ErrorDrawableResolver> featureProvider, Provider<ConnectivityMonitor> eventBusProvider, Provider<Variable<Session.ConnectionState>> sessionVariableProvider, Provider<ModelHolder> activityTrackerProvider, Provider<AccessibilityAnnouncer> utilsProvider, Provider<ScopeUtils> storageProvider, Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionProvider, Provider<ActivityUtils> crashReporterProvider, Provider<PermissionsUtils> permissionsProvider, Provider<CommonActions> telemetryProvider, Provider<ConnectivityHelper> resourcesProvider, Provider<MediaUtils> preferencesProvider, Provider<GlobalPreferences> globalPreferencesProvider) {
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
        if (!assertionsDisabled && accountProvider == null) {
            throw new AssertionError();
        }
        this.accountProvider = accountProvider;
        if (!assertionsDisabled && networkProvider == null) {
            throw new AssertionError();
        }
        this.networkProvider = networkProvider;
        if (!assertionsDisabled && featureProvider == null) {
            throw new AssertionError();
        }
        this.featureProvider = featureProvider;
        if (!assertionsDisabled && eventBusProvider == null) {
            throw new AssertionError();
        }
        this.eventBusProvider = eventBusProvider;
        if (!assertionsDisabled && sessionVariableProvider == null) {
            throw new AssertionError();
        }
        this.sessionVariableProvider = sessionVariableProvider;
        if (!assertionsDisabled && activityTrackerProvider == null) {
            throw new AssertionError();
        }
        this.activityTrackerProvider = activityTrackerProvider;
        if (!assertionsDisabled && utilsProvider == null) {
            throw new AssertionError();
        }
        this.utilsProvider = utilsProvider;
        if (!assertionsDisabled && storageProvider == null) {
            throw new AssertionError();
        }
        this.storageProvider = storageProvider;
        if (!assertionsDisabled && actionProvider == null) {
            throw new AssertionError();
        }
        this.actionProvider = actionProvider;
        if (!assertionsDisabled && crashReporterProvider == null) {
            throw new AssertionError();
        }
        this.crashReporterProvider = crashReporterProvider;
        if (!assertionsDisabled && permissionsProvider == null) {
            throw new AssertionError();
        }
        this.permissionsProvider = permissionsProvider;
        if (!assertionsDisabled && telemetryProvider == null) {
            throw new AssertionError();
        }
        this.telemetryProvider = telemetryProvider;
        if (!assertionsDisabled && resourcesProvider == null) {
            throw new AssertionError();
        }
        this.resourcesProvider = resourcesProvider;
        if (!assertionsDisabled && preferencesProvider == null) {
            throw new AssertionError();
        }
        this.preferencesProvider = preferencesProvider;
        if (!assertionsDisabled && globalPreferencesProvider == null) {
            throw new AssertionError();
        }
        this.globalPreferencesProvider = globalPreferencesProvider;
    }
}
