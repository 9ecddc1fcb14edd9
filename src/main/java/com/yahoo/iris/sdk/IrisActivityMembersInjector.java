package com.yahoo.iris.sdk;

import android.support.v4.app.j;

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
 * target field names, so go by the assignments in a(IrisActivity).
 */
public final class IrisActivityMembersInjector implements a.b_2<IrisActivity> {
  private javax.a.a_2<AnalyticsTracker> dispatcherProvider;

  private javax.a.a_2<EventBus> schedulerProvider;

  private javax.a.a_2<EventBus> sessionProvider;

  private javax.a.a_2<Session> accountProvider;

  private javax.a.a_2<ApplicationStateManager> networkProvider;

  private javax.a.a_2<ToastUtils> featureProvider;

  private javax.a.a_2<ErrorDrawableResolver> eventBusProvider;

  private javax.a.a_2<ConnectivityMonitor> sessionVariableProvider;

  private javax.a.a_2<Variable<Session.ConnectionState>> activityTrackerProvider;

  private javax.a.a_2<ModelHolder> utilsProvider;

  private javax.a.a_2<AccessibilityAnnouncer> storageProvider;

  private javax.a.a_2<ScopeUtils> actionProvider;

  private javax.a.a_2<Variable<Action1<j>>> crashReporterProvider;

  private javax.a.a_2<ActivityUtils> permissionsProvider;

  private javax.a.a_2<PermissionsUtils> telemetryProvider;

  private javax.a.a_2<CommonActions> resourcesProvider;

  private javax.a.a_2<ConnectivityHelper> preferencesProvider;

  private javax.a.a_2<MediaUtils> networkStateProvider;

  @Override
  public final void a(IrisActivity arg) {
    // A null target fails right away with a NullPointerException, before any field is written.
    if (arg == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Most fields receive a.a.b_2.b of their provider rather than a value read from it.
    arg.analyticsProvider = a.a.b_2.b(dispatcherProvider);
    // The two EventBus fields are read from their providers here, during injection, unlike the
    // other fields.
    arg.eventBus = schedulerProvider.a();
    arg.subscriptionBus = sessionProvider.a();
    arg.sessionProvider = a.a.b_2.b(accountProvider);
    arg.accountProvider = a.a.b_2.b(networkProvider);
    // featureProvider feeds both finishHandlerProvider and genericHelperProvider, so changing it
    // affects both fields.
    arg.finishHandlerProvider = a.a.b_2.b(featureProvider);
    arg.navIconProvider = a.a.b_2.b(eventBusProvider);
    arg.fileProvider = a.a.b_2.b(sessionVariableProvider);
    arg.sessionStateVariable = a.a.b_2.b(activityTrackerProvider);
    arg.layoutInflaterProvider = a.a.b_2.b(utilsProvider);
    arg.appUtilsProvider = a.a.b_2.b(storageProvider);
    arg.scopeCleaner = a.a.b_2.b(actionProvider);
    arg.activityActionVariable = a.a.b_2.b(crashReporterProvider);
    arg.intentWrapper = a.a.b_2.b(permissionsProvider);
    arg.permissionsUtilsProvider = a.a.b_2.b(telemetryProvider);
    arg.mediaSaverProvider = a.a.b_2.b(resourcesProvider);
    arg.stateSinkProvider = a.a.b_2.b(preferencesProvider);
    arg.applicationInitializer = a.a.b_2.b(networkStateProvider);
    // This is the second field fed from featureProvider; it receives the same wrapping as
    // finishHandlerProvider.
    arg.genericHelperProvider = a.a.b_2.b(featureProvider);
  }

  /**
   * The static inject methods each set one field in the same way a(IrisActivity) does, for callers
   * that supply their own provider.
   */
  public static void injectAnalytics(IrisActivity instance, javax.a.a_2<AnalyticsTracker> AnalyticsTrackerProvider) {
    instance.analyticsProvider = a.a.b_2.b(AnalyticsTrackerProvider);
  }

  /**
   * Reads the provider at once, matching the eventBus assignment in a(IrisActivity).
   */
  public static void injectDispatcher(IrisActivity instance, javax.a.a_2<EventBus> EventBusProvider) {
    instance.eventBus = EventBusProvider.a();
  }

  /**
   * Reads the provider at once, matching the subscriptionBus assignment in a(IrisActivity).
   */
  public static void injectScheduler(IrisActivity instance, javax.a.a_2<EventBus> EventBusProvider) {
    instance.subscriptionBus = EventBusProvider.a();
  }

  public static void injectSession(IrisActivity instance, javax.a.a_2<Session> SessionProvider) {
    instance.sessionProvider = a.a.b_2.b(SessionProvider);
  }

  public static void injectAccount(
      IrisActivity instance, javax.a.a_2<ApplicationStateManager> ApplicationStateManagerProvider) {
    instance.accountProvider = a.a.b_2.b(ApplicationStateManagerProvider);
  }

  public static void injectNetwork(
      IrisActivity instance, javax.a.a_2<ToastUtils> ToastUtilsProvider) {
    instance.finishHandlerProvider = a.a.b_2.b(ToastUtilsProvider);
  }

  public static void injectFeatures(
      IrisActivity instance, javax.a.a_2<ErrorDrawableResolver> ErrorDrawableResolverProvider) {
    instance.navIconProvider = a.a.b_2.b(ErrorDrawableResolverProvider);
  }

  public static void injectEventBus(
      IrisActivity instance, javax.a.a_2<ConnectivityMonitor> ConnectivityMonitorProvider) {
    instance.fileProvider = a.a.b_2.b(ConnectivityMonitorProvider);
  }

  public static void injectSessionVariable(
      IrisActivity instance,
      javax.a.a_2<Variable<Session.ConnectionState>> variableProvider) {
    instance.sessionStateVariable = a.a.b_2.b(variableProvider);
  }

  public static void injectActivityTracker(
      IrisActivity instance, javax.a.a_2<ModelHolder> ModelHolderProvider) {
    instance.layoutInflaterProvider = a.a.b_2.b(ModelHolderProvider);
  }

  public static void injectUtils(
      IrisActivity instance, javax.a.a_2<AccessibilityAnnouncer> AccessibilityAnnouncerProvider) {
    instance.appUtilsProvider = a.a.b_2.b(AccessibilityAnnouncerProvider);
  }

  public static void injectStorage(
      IrisActivity instance, javax.a.a_2<ScopeUtils> ScopeUtilsProvider) {
    instance.scopeCleaner = a.a.b_2.b(ScopeUtilsProvider);
  }

  public static void injectActions(
      IrisActivity instance, javax.a.a_2<Variable<Action1<j>>> variableProvider) {
    instance.activityActionVariable = a.a.b_2.b(variableProvider);
  }

  public static void injectCrashReporter(
      IrisActivity instance, javax.a.a_2<ActivityUtils> ActivityUtilsProvider) {
    instance.intentWrapper = a.a.b_2.b(ActivityUtilsProvider);
  }

  public static void injectPermissions(
      IrisActivity instance, javax.a.a_2<PermissionsUtils> PermissionsUtilsProvider) {
    instance.permissionsUtilsProvider = a.a.b_2.b(PermissionsUtilsProvider);
  }

  public static void injectTelemetry(
      IrisActivity instance, javax.a.a_2<CommonActions> CommonActionsProvider) {
    instance.mediaSaverProvider = a.a.b_2.b(CommonActionsProvider);
  }

  public static void injectResources(
      IrisActivity instance, javax.a.a_2<ConnectivityHelper> ConnectivityHelperProvider) {
    instance.stateSinkProvider = a.a.b_2.b(ConnectivityHelperProvider);
  }

  public static void injectPreferences(IrisActivity instance, javax.a.a_2<MediaUtils> MediaUtilsProvider) {
    instance.applicationInitializer = a.a.b_2.b(MediaUtilsProvider);
  }

  /**
   * Sets genericHelperProvider from a ToastUtils provider, the same type used by injectNetwork.
   */
  public static void injectNetworkState(
      IrisActivity instance, javax.a.a_2<ToastUtils> ToastUtilsProvider) {
    instance.genericHelperProvider = a.a.b_2.b(ToastUtilsProvider);
  }
}
