/*
 * Builds the injected state of IrisActivity from eighteen providers given once through create.
 * injectMembers fills seventeen fields with dagger Lazy wrappers, wrapping the ToastUtils provider
 * twice, and fills the two EventBus fields by calling their providers at once. Nineteen static
 * methods each set one of those nineteen fields alone. Provider names, parameter names and method
 * names often describe a type other than the one they carry, so the types in each signature and
 * the assignment targets are the reliable guide when adding or moving a dependency.
 */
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
  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * The two EventBus providers share a type and sit next to each other in create, so swapping
   * those arguments still compiles but exchanges what eventBus and subscriptionBus receive.
   */
  private final javax.inject.Provider<EventBus> schedulerProvider;

  private final javax.inject.Provider<EventBus> sessionProvider;

  /**
   * Holds the Session provider despite its name; injectMembers puts it into sessionProvider, while
   * the activity's accountProvider gets the ApplicationStateManager provider.
   */
  private final javax.inject.Provider<Session> accountProvider;

  private final javax.inject.Provider<ApplicationStateManager> applicationStateManagerProvider;

  private final javax.inject.Provider<ToastUtils> toastUtilsProvider;

  private final javax.inject.Provider<ErrorDrawableResolver> errorDrawableResolverProvider;

  private final javax.inject.Provider<ConnectivityMonitor> connectivityMonitorProvider;

  /**
   * Holds the provider of the session connection-state Variable, which becomes
   * sessionStateVariable.
   */
  private final javax.inject.Provider<Variable<Session.ConnectionState>> activityTrackerProvider;

  private final javax.inject.Provider<ModelHolder> modelHolderProvider;

  private final javax.inject.Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;

  private final javax.inject.Provider<ScopeUtils> scopeUtilsProvider;

  /**
   * Holds the provider of a Variable carrying an action on FragmentActivity; it becomes
   * activityActionVariable.
   */
  private final javax.inject.Provider<Variable<Action1<FragmentActivity>>> crashReporterProvider;

  private final javax.inject.Provider<ActivityUtils> activityUtilsProvider;

  /**
   * Holds the PermissionsUtils provider, which fills permissionsUtilsProvider.
   */
  private final javax.inject.Provider<PermissionsUtils> telemetryProvider;

  private final javax.inject.Provider<CommonActions> commonActionsProvider;

  private final javax.inject.Provider<ConnectivityHelper> connectivityHelperProvider;

  private final javax.inject.Provider<MediaUtils> mediaUtilsProvider;

  /**
   * No null checks: every provider, null included, is stored as given and nothing here rejects it.
   */
  private IrisActivityMembersInjector(javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider, javax.inject.Provider<EventBus> schedulerProvider, javax.inject.Provider<EventBus> sessionProvider, javax.inject.Provider<Session> accountProvider, javax.inject.Provider<ApplicationStateManager> applicationStateManagerProvider, javax.inject.Provider<ToastUtils> toastUtilsProvider, javax.inject.Provider<ErrorDrawableResolver> errorDrawableResolverProvider, javax.inject.Provider<ConnectivityMonitor> connectivityMonitorProvider, javax.inject.Provider<Variable<Session.ConnectionState>> activityTrackerProvider, javax.inject.Provider<ModelHolder> modelHolderProvider, javax.inject.Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider, javax.inject.Provider<ScopeUtils> scopeUtilsProvider, javax.inject.Provider<Variable<Action1<FragmentActivity>>> crashReporterProvider, javax.inject.Provider<ActivityUtils> activityUtilsProvider, javax.inject.Provider<PermissionsUtils> telemetryProvider, javax.inject.Provider<CommonActions> commonActionsProvider, javax.inject.Provider<ConnectivityHelper> connectivityHelperProvider, javax.inject.Provider<MediaUtils> mediaUtilsProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionProvider = sessionProvider;
    this.accountProvider = accountProvider;
    this.applicationStateManagerProvider = applicationStateManagerProvider;
    this.toastUtilsProvider = toastUtilsProvider;
    this.errorDrawableResolverProvider = errorDrawableResolverProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    this.activityTrackerProvider = activityTrackerProvider;
    this.modelHolderProvider = modelHolderProvider;
    this.accessibilityAnnouncerProvider = accessibilityAnnouncerProvider;
    this.scopeUtilsProvider = scopeUtilsProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.activityUtilsProvider = activityUtilsProvider;
    this.telemetryProvider = telemetryProvider;
    this.commonActionsProvider = commonActionsProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
    this.mediaUtilsProvider = mediaUtilsProvider;
  }

  /**
   * The only public way to build this injector; the eighteen arguments must follow the
   * constructor's order, and every type but EventBus appears once, so other mix-ups fail to
   * compile.
   */
  public static dagger.MembersInjector<IrisActivity> create(javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider, javax.inject.Provider<EventBus> schedulerProvider, javax.inject.Provider<EventBus> sessionProvider, javax.inject.Provider<Session> accountProvider, javax.inject.Provider<ApplicationStateManager> applicationStateManagerProvider, javax.inject.Provider<ToastUtils> toastUtilsProvider, javax.inject.Provider<ErrorDrawableResolver> errorDrawableResolverProvider, javax.inject.Provider<ConnectivityMonitor> connectivityMonitorProvider, javax.inject.Provider<Variable<Session.ConnectionState>> activityTrackerProvider, javax.inject.Provider<ModelHolder> modelHolderProvider, javax.inject.Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider, javax.inject.Provider<ScopeUtils> scopeUtilsProvider, javax.inject.Provider<Variable<Action1<FragmentActivity>>> crashReporterProvider, javax.inject.Provider<ActivityUtils> activityUtilsProvider, javax.inject.Provider<PermissionsUtils> telemetryProvider, javax.inject.Provider<CommonActions> commonActionsProvider, javax.inject.Provider<ConnectivityHelper> connectivityHelperProvider, javax.inject.Provider<MediaUtils> mediaUtilsProvider) {
    return new IrisActivityMembersInjector(analyticsTrackerProvider, schedulerProvider, sessionProvider, accountProvider, applicationStateManagerProvider, toastUtilsProvider, errorDrawableResolverProvider, connectivityMonitorProvider, activityTrackerProvider, modelHolderProvider, accessibilityAnnouncerProvider, scopeUtilsProvider, crashReporterProvider, activityUtilsProvider, telemetryProvider, commonActionsProvider, connectivityHelperProvider, mediaUtilsProvider);
  }

  @Override
  public final void injectMembers(IrisActivity arg) {
    // The check precedes every write, including the two EventBus get calls, so a null activity
    // causes no provider call.
    if (arg == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Most fields receive dagger.internal.DoubleCheck.lazy of their provider rather than a value read from it.
    arg.analyticsProvider = dagger.internal.DoubleCheck.lazy(analyticsTrackerProvider);
    // This get runs during injection, so the EventBus is obtained now; if the provider throws,
    // injectMembers exits with analyticsProvider already set and the later fields untouched.
    arg.eventBus = schedulerProvider.get();
    arg.subscriptionBus = sessionProvider.get();
    arg.sessionProvider = dagger.internal.DoubleCheck.lazy(accountProvider);
    arg.accountProvider = dagger.internal.DoubleCheck.lazy(applicationStateManagerProvider);
    // toastUtilsProvider feeds both finishHandlerProvider and genericHelperProvider, so changing it
    // affects both fields.
    arg.finishHandlerProvider = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
    // navIconProvider receives the ErrorDrawableResolver provider, and fileProvider on the next
    // line the ConnectivityMonitor provider; the target names do not reflect these types.
    arg.navIconProvider = dagger.internal.DoubleCheck.lazy(errorDrawableResolverProvider);
    arg.fileProvider = dagger.internal.DoubleCheck.lazy(connectivityMonitorProvider);
    arg.sessionStateVariable = dagger.internal.DoubleCheck.lazy(activityTrackerProvider);
    // layoutInflaterProvider is filled from the ModelHolder provider and appUtilsProvider from the
    // AccessibilityAnnouncer provider.
    arg.layoutInflaterProvider = dagger.internal.DoubleCheck.lazy(modelHolderProvider);
    arg.appUtilsProvider = dagger.internal.DoubleCheck.lazy(accessibilityAnnouncerProvider);
    // scopeCleaner receives ScopeUtils, the same helper type that BottomSheetFragment passes to
    // ScopedLifecycle for closing scoped items.
    arg.scopeCleaner = dagger.internal.DoubleCheck.lazy(scopeUtilsProvider);
    arg.activityActionVariable = dagger.internal.DoubleCheck.lazy(crashReporterProvider);
    // intentWrapper takes the ActivityUtils provider, while the provider field named
    // crashReporterProvider fed activityActionVariable on the line above.
    arg.intentWrapper = dagger.internal.DoubleCheck.lazy(activityUtilsProvider);
    arg.permissionsUtilsProvider = dagger.internal.DoubleCheck.lazy(telemetryProvider);
    // mediaSaverProvider takes the CommonActions provider, stateSinkProvider the
    // ConnectivityHelper provider, and applicationInitializer the MediaUtils provider.
    arg.mediaSaverProvider = dagger.internal.DoubleCheck.lazy(commonActionsProvider);
    arg.stateSinkProvider = dagger.internal.DoubleCheck.lazy(connectivityHelperProvider);
    arg.applicationInitializer = dagger.internal.DoubleCheck.lazy(mediaUtilsProvider);
    // This is the second field fed from toastUtilsProvider; it receives the same wrapping as
    // finishHandlerProvider.
    arg.genericHelperProvider = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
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

  /**
   * Sets sessionProvider from a Session provider, the field injectMembers fills from the
   * injector's accountProvider.
   */
  public static void injectSession(IrisActivity instance, javax.inject.Provider<Session> SessionProvider) {
    instance.sessionProvider = dagger.internal.DoubleCheck.lazy(SessionProvider);
  }

  /**
   * Takes an ApplicationStateManager provider; its lazy wrapper goes into the field named
   * accountProvider.
   */
  public static void injectAccount(
      IrisActivity instance, javax.inject.Provider<ApplicationStateManager> ApplicationStateManagerProvider) {
    instance.accountProvider = dagger.internal.DoubleCheck.lazy(ApplicationStateManagerProvider);
  }

  /**
   * Sets only finishHandlerProvider; genericHelperProvider, the other ToastUtils field, is set by
   * injectNetworkState, so replacing the ToastUtils dependency needs both calls.
   */
  public static void injectNetwork(
      IrisActivity instance, javax.inject.Provider<ToastUtils> ToastUtilsProvider) {
    instance.finishHandlerProvider = dagger.internal.DoubleCheck.lazy(ToastUtilsProvider);
  }

  /**
   * Sets navIconProvider from an ErrorDrawableResolver provider.
   */
  public static void injectFeatures(
      IrisActivity instance, javax.inject.Provider<ErrorDrawableResolver> ErrorDrawableResolverProvider) {
    instance.navIconProvider = dagger.internal.DoubleCheck.lazy(ErrorDrawableResolverProvider);
  }

  /**
   * Despite its name this sets fileProvider from a ConnectivityMonitor provider and leaves both
   * EventBus fields untouched; injectDispatcher and injectScheduler set those.
   */
  public static void injectEventBus(
      IrisActivity instance, javax.inject.Provider<ConnectivityMonitor> ConnectivityMonitorProvider) {
    instance.fileProvider = dagger.internal.DoubleCheck.lazy(ConnectivityMonitorProvider);
  }

  /**
   * Sets sessionStateVariable, the lazy connection-state Variable.
   */
  public static void injectSessionVariable(
      IrisActivity instance,
      javax.inject.Provider<Variable<Session.ConnectionState>> variableProvider) {
    instance.sessionStateVariable = dagger.internal.DoubleCheck.lazy(variableProvider);
  }

  /**
   * Sets layoutInflaterProvider from a ModelHolder provider; no activity tracker is involved.
   */
  public static void injectActivityTracker(
      IrisActivity instance, javax.inject.Provider<ModelHolder> ModelHolderProvider) {
    instance.layoutInflaterProvider = dagger.internal.DoubleCheck.lazy(ModelHolderProvider);
  }

  /**
   * Sets appUtilsProvider from an AccessibilityAnnouncer provider.
   */
  public static void injectUtils(
      IrisActivity instance, javax.inject.Provider<AccessibilityAnnouncer> AccessibilityAnnouncerProvider) {
    instance.appUtilsProvider = dagger.internal.DoubleCheck.lazy(AccessibilityAnnouncerProvider);
  }

  /**
   * Sets scopeCleaner from a ScopeUtils provider.
   */
  public static void injectStorage(
      IrisActivity instance, javax.inject.Provider<ScopeUtils> ScopeUtilsProvider) {
    instance.scopeCleaner = dagger.internal.DoubleCheck.lazy(ScopeUtilsProvider);
  }

  /**
   * Sets activityActionVariable from the provider of a Variable holding an action on
   * FragmentActivity.
   */
  public static void injectActions(
      IrisActivity instance, javax.inject.Provider<Variable<Action1<FragmentActivity>>> variableProvider) {
    instance.activityActionVariable = dagger.internal.DoubleCheck.lazy(variableProvider);
  }

  /**
   * Sets intentWrapper from an ActivityUtils provider; no crash reporter is involved.
   */
  public static void injectCrashReporter(
      IrisActivity instance, javax.inject.Provider<ActivityUtils> ActivityUtilsProvider) {
    instance.intentWrapper = dagger.internal.DoubleCheck.lazy(ActivityUtilsProvider);
  }

  /**
   * Sets permissionsUtilsProvider, the field that the injector's telemetryProvider fills in
   * injectMembers.
   */
  public static void injectPermissions(
      IrisActivity instance, javax.inject.Provider<PermissionsUtils> PermissionsUtilsProvider) {
    instance.permissionsUtilsProvider = dagger.internal.DoubleCheck.lazy(PermissionsUtilsProvider);
  }

  /**
   * Sets mediaSaverProvider from a CommonActions provider.
   */
  public static void injectTelemetry(
      IrisActivity instance, javax.inject.Provider<CommonActions> CommonActionsProvider) {
    instance.mediaSaverProvider = dagger.internal.DoubleCheck.lazy(CommonActionsProvider);
  }

  /**
   * Sets stateSinkProvider from a ConnectivityHelper provider.
   */
  public static void injectResources(
      IrisActivity instance, javax.inject.Provider<ConnectivityHelper> ConnectivityHelperProvider) {
    instance.stateSinkProvider = dagger.internal.DoubleCheck.lazy(ConnectivityHelperProvider);
  }

  /**
   * Sets applicationInitializer from a MediaUtils provider.
   */
  public static void injectPreferences(IrisActivity instance, javax.inject.Provider<MediaUtils> MediaUtilsProvider) {
    instance.applicationInitializer = dagger.internal.DoubleCheck.lazy(MediaUtilsProvider);
  }

  /**
   * Sets genericHelperProvider, the second ToastUtils field; passing a provider other than the one
   * given to injectNetwork lets the two fields hold different ToastUtils instances.
   */
  public static void injectNetworkState(
      IrisActivity instance, javax.inject.Provider<ToastUtils> ToastUtilsProvider) {
    instance.genericHelperProvider = dagger.internal.DoubleCheck.lazy(ToastUtilsProvider);
  }
}
