package com.yahoo.iris.sdk;

import android.support.v4.app.FragmentActivity;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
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
 * Copies each provider onto an IrisActivity field; the provider field names do not match the
 * target field names, so go by the assignments in injectMembers(IrisActivity).
 */
public final class IrisActivityMembersInjector implements dagger.MembersInjector<IrisActivity> {
  private final javax.inject.Provider<AnalyticsTracker> dispatcherProvider;

  private final javax.inject.Provider<EventBus> schedulerProvider;

  private final javax.inject.Provider<EventBus> sessionProvider;

  private final javax.inject.Provider<Session> accountProvider;

  private final javax.inject.Provider<ApplicationStateManager> networkProvider;

  private final javax.inject.Provider<ToastUtils> featureProvider;

  private final javax.inject.Provider<ErrorDrawableResolver> eventBusProvider;

  private final javax.inject.Provider<ConnectivityMonitor> sessionVariableProvider;

  private final javax.inject.Provider<Variable<Session.ConnectionState>> activityTrackerProvider;

  private final javax.inject.Provider<ModelHolder> utilsProvider;

  private final javax.inject.Provider<AccessibilityAnnouncer> storageProvider;

  private final javax.inject.Provider<ScopeUtils> actionProvider;

  private final javax.inject.Provider<Variable<Action1<FragmentActivity>>> crashReporterProvider;

  private final javax.inject.Provider<ActivityUtils> permissionsProvider;

  private final javax.inject.Provider<PermissionsUtils> telemetryProvider;

  private final javax.inject.Provider<CommonActions> resourcesProvider;

  private final javax.inject.Provider<ConnectivityHelper> preferencesProvider;

  private final javax.inject.Provider<MediaUtils> networkStateProvider;

  private IrisActivityMembersInjector(javax.inject.Provider<AnalyticsTracker> dispatcherProvider, javax.inject.Provider<EventBus> schedulerProvider, javax.inject.Provider<EventBus> sessionProvider, javax.inject.Provider<Session> accountProvider, javax.inject.Provider<ApplicationStateManager> networkProvider, javax.inject.Provider<ToastUtils> featureProvider, javax.inject.Provider<ErrorDrawableResolver> eventBusProvider, javax.inject.Provider<ConnectivityMonitor> sessionVariableProvider, javax.inject.Provider<Variable<Session.ConnectionState>> activityTrackerProvider, javax.inject.Provider<ModelHolder> utilsProvider, javax.inject.Provider<AccessibilityAnnouncer> storageProvider, javax.inject.Provider<ScopeUtils> actionProvider, javax.inject.Provider<Variable<Action1<FragmentActivity>>> crashReporterProvider, javax.inject.Provider<ActivityUtils> permissionsProvider, javax.inject.Provider<PermissionsUtils> telemetryProvider, javax.inject.Provider<CommonActions> resourcesProvider, javax.inject.Provider<ConnectivityHelper> preferencesProvider, javax.inject.Provider<MediaUtils> networkStateProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionProvider = sessionProvider;
    this.accountProvider = accountProvider;
    this.networkProvider = networkProvider;
    this.featureProvider = featureProvider;
    this.eventBusProvider = eventBusProvider;
    this.sessionVariableProvider = sessionVariableProvider;
    this.activityTrackerProvider = activityTrackerProvider;
    this.utilsProvider = utilsProvider;
    this.storageProvider = storageProvider;
    this.actionProvider = actionProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.permissionsProvider = permissionsProvider;
    this.telemetryProvider = telemetryProvider;
    this.resourcesProvider = resourcesProvider;
    this.preferencesProvider = preferencesProvider;
    this.networkStateProvider = networkStateProvider;
  }

  public static dagger.MembersInjector<IrisActivity> create(javax.inject.Provider<AnalyticsTracker> dispatcherProvider, javax.inject.Provider<EventBus> schedulerProvider, javax.inject.Provider<EventBus> sessionProvider, javax.inject.Provider<Session> accountProvider, javax.inject.Provider<ApplicationStateManager> networkProvider, javax.inject.Provider<ToastUtils> featureProvider, javax.inject.Provider<ErrorDrawableResolver> eventBusProvider, javax.inject.Provider<ConnectivityMonitor> sessionVariableProvider, javax.inject.Provider<Variable<Session.ConnectionState>> activityTrackerProvider, javax.inject.Provider<ModelHolder> utilsProvider, javax.inject.Provider<AccessibilityAnnouncer> storageProvider, javax.inject.Provider<ScopeUtils> actionProvider, javax.inject.Provider<Variable<Action1<FragmentActivity>>> crashReporterProvider, javax.inject.Provider<ActivityUtils> permissionsProvider, javax.inject.Provider<PermissionsUtils> telemetryProvider, javax.inject.Provider<CommonActions> resourcesProvider, javax.inject.Provider<ConnectivityHelper> preferencesProvider, javax.inject.Provider<MediaUtils> networkStateProvider) {
    return new IrisActivityMembersInjector(dispatcherProvider, schedulerProvider, sessionProvider, accountProvider, networkProvider, featureProvider, eventBusProvider, sessionVariableProvider, activityTrackerProvider, utilsProvider, storageProvider, actionProvider, crashReporterProvider, permissionsProvider, telemetryProvider, resourcesProvider, preferencesProvider, networkStateProvider);
  }

  @Override
  public final void injectMembers(IrisActivity arg) {
    // A null target fails right away with a NullPointerException, before any field is written.
    if (arg == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Most fields receive dagger.internal.DoubleCheck.lazy of their provider rather than a value read from it.
    arg.analyticsProvider = dagger.internal.DoubleCheck.lazy(dispatcherProvider);
    // The two EventBus fields are read from their providers here, during injection, unlike the
    // other fields.
    arg.eventBus = schedulerProvider.get();
    arg.subscriptionBus = sessionProvider.get();
    arg.sessionProvider = dagger.internal.DoubleCheck.lazy(accountProvider);
    arg.accountProvider = dagger.internal.DoubleCheck.lazy(networkProvider);
    // featureProvider feeds both finishHandlerProvider and genericHelperProvider, so changing it
    // affects both fields.
    arg.finishHandlerProvider = dagger.internal.DoubleCheck.lazy(featureProvider);
    arg.navIconProvider = dagger.internal.DoubleCheck.lazy(eventBusProvider);
    arg.fileProvider = dagger.internal.DoubleCheck.lazy(sessionVariableProvider);
    arg.sessionStateVariable = dagger.internal.DoubleCheck.lazy(activityTrackerProvider);
    arg.layoutInflaterProvider = dagger.internal.DoubleCheck.lazy(utilsProvider);
    arg.appUtilsProvider = dagger.internal.DoubleCheck.lazy(storageProvider);
    arg.scopeCleaner = dagger.internal.DoubleCheck.lazy(actionProvider);
    arg.activityActionVariable = dagger.internal.DoubleCheck.lazy(crashReporterProvider);
    arg.intentWrapper = dagger.internal.DoubleCheck.lazy(permissionsProvider);
    arg.permissionsUtilsProvider = dagger.internal.DoubleCheck.lazy(telemetryProvider);
    arg.mediaSaverProvider = dagger.internal.DoubleCheck.lazy(resourcesProvider);
    arg.stateSinkProvider = dagger.internal.DoubleCheck.lazy(preferencesProvider);
    arg.applicationInitializer = dagger.internal.DoubleCheck.lazy(networkStateProvider);
    // This is the second field fed from featureProvider; it receives the same wrapping as
    // finishHandlerProvider.
    arg.genericHelperProvider = dagger.internal.DoubleCheck.lazy(featureProvider);
  }

  /**
   * The static inject methods each set one field in the same way injectMembers(IrisActivity) does, for callers
   * that supply their own provider.
   */
  public static void injectAnalytics(IrisActivity instance, javax.inject.Provider<AnalyticsTracker> AnalyticsTrackerProvider) {
    instance.analyticsProvider = dagger.internal.DoubleCheck.lazy(AnalyticsTrackerProvider);
  }

  /**
   * Reads the provider at once, matching the eventBus assignment in injectMembers(IrisActivity).
   */
  public static void injectDispatcher(IrisActivity instance, javax.inject.Provider<EventBus> EventBusProvider) {
    instance.eventBus = EventBusProvider.get();
  }

  /**
   * Reads the provider at once, matching the subscriptionBus assignment in injectMembers(IrisActivity).
   */
  public static void injectScheduler(IrisActivity instance, javax.inject.Provider<EventBus> EventBusProvider) {
    instance.subscriptionBus = EventBusProvider.get();
  }

  public static void injectSession(IrisActivity instance, javax.inject.Provider<Session> SessionProvider) {
    instance.sessionProvider = dagger.internal.DoubleCheck.lazy(SessionProvider);
  }

  public static void injectAccount(
      IrisActivity instance, javax.inject.Provider<ApplicationStateManager> ApplicationStateManagerProvider) {
    instance.accountProvider = dagger.internal.DoubleCheck.lazy(ApplicationStateManagerProvider);
  }

  public static void injectNetwork(
      IrisActivity instance, javax.inject.Provider<ToastUtils> ToastUtilsProvider) {
    instance.finishHandlerProvider = dagger.internal.DoubleCheck.lazy(ToastUtilsProvider);
  }

  public static void injectFeatures(
      IrisActivity instance, javax.inject.Provider<ErrorDrawableResolver> ErrorDrawableResolverProvider) {
    instance.navIconProvider = dagger.internal.DoubleCheck.lazy(ErrorDrawableResolverProvider);
  }

  public static void injectEventBus(
      IrisActivity instance, javax.inject.Provider<ConnectivityMonitor> ConnectivityMonitorProvider) {
    instance.fileProvider = dagger.internal.DoubleCheck.lazy(ConnectivityMonitorProvider);
  }

  public static void injectSessionVariable(
      IrisActivity instance,
      javax.inject.Provider<Variable<Session.ConnectionState>> variableProvider) {
    instance.sessionStateVariable = dagger.internal.DoubleCheck.lazy(variableProvider);
  }

  public static void injectActivityTracker(
      IrisActivity instance, javax.inject.Provider<ModelHolder> ModelHolderProvider) {
    instance.layoutInflaterProvider = dagger.internal.DoubleCheck.lazy(ModelHolderProvider);
  }

  public static void injectUtils(
      IrisActivity instance, javax.inject.Provider<AccessibilityAnnouncer> AccessibilityAnnouncerProvider) {
    instance.appUtilsProvider = dagger.internal.DoubleCheck.lazy(AccessibilityAnnouncerProvider);
  }

  public static void injectStorage(
      IrisActivity instance, javax.inject.Provider<ScopeUtils> ScopeUtilsProvider) {
    instance.scopeCleaner = dagger.internal.DoubleCheck.lazy(ScopeUtilsProvider);
  }

  public static void injectActions(
      IrisActivity instance, javax.inject.Provider<Variable<Action1<FragmentActivity>>> variableProvider) {
    instance.activityActionVariable = dagger.internal.DoubleCheck.lazy(variableProvider);
  }

  public static void injectCrashReporter(
      IrisActivity instance, javax.inject.Provider<ActivityUtils> ActivityUtilsProvider) {
    instance.intentWrapper = dagger.internal.DoubleCheck.lazy(ActivityUtilsProvider);
  }

  public static void injectPermissions(
      IrisActivity instance, javax.inject.Provider<PermissionsUtils> PermissionsUtilsProvider) {
    instance.permissionsUtilsProvider = dagger.internal.DoubleCheck.lazy(PermissionsUtilsProvider);
  }

  public static void injectTelemetry(
      IrisActivity instance, javax.inject.Provider<CommonActions> CommonActionsProvider) {
    instance.mediaSaverProvider = dagger.internal.DoubleCheck.lazy(CommonActionsProvider);
  }

  public static void injectResources(
      IrisActivity instance, javax.inject.Provider<ConnectivityHelper> ConnectivityHelperProvider) {
    instance.stateSinkProvider = dagger.internal.DoubleCheck.lazy(ConnectivityHelperProvider);
  }

  public static void injectPreferences(IrisActivity instance, javax.inject.Provider<MediaUtils> MediaUtilsProvider) {
    instance.applicationInitializer = dagger.internal.DoubleCheck.lazy(MediaUtilsProvider);
  }

  /**
   * Sets genericHelperProvider from a ToastUtils provider, the same type used by injectNetwork.
   */
  public static void injectNetworkState(
      IrisActivity instance, javax.inject.Provider<ToastUtils> ToastUtilsProvider) {
    instance.genericHelperProvider = dagger.internal.DoubleCheck.lazy(ToastUtilsProvider);
  }
}
