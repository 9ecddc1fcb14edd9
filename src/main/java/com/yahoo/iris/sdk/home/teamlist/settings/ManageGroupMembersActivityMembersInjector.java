/*
 * Fills the dependencies of a ManageGroupMembersActivity from eighteen Dagger providers. A caller
 * gets an instance through create, which hands every provider to the private constructor, and then
 * calls injectMembers once per activity. The injector keeps only the providers and holds no
 * per-activity state. Every provider is passed to a static helper of IrisActivityMembersInjector,
 * which fills fields the activity inherits. Three providers are also wrapped as lazy handles and
 * stored directly on the activity.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.ModelHolder;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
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

public final class ManageGroupMembersActivityMembersInjector implements MembersInjector<ManageGroupMembersActivity> {
  private final Provider<AnalyticsTracker> analyticsProvider;
  /**
   * dispatcherProvider and busProvider share the type Provider<EventBus>, so only their position
   * in the argument lists tells them apart. Swapping the two arguments would still compile.
   */
  private final Provider<EventBus> dispatcherProvider;
  private final Provider<EventBus> busProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<ApplicationStateManager> accountProvider;
  private final Provider<ToastUtils> toasterProvider;
  private final Provider<ErrorDrawableResolver> errorDrawableResolverProvider;
  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;
  /**
   * This provider yields a reactive Variable holding the session's ConnectionState, not a single
   * state value.
   */
  private final Provider<Variable<Session.ConnectionState>> sessionVariableProvider;
  private final Provider<ModelHolder> modelHolderProvider;
  private final Provider<AccessibilityAnnouncer> announcerProvider;
  private final Provider<ScopeUtils> scopeUtilsProvider;
  /**
   * This provider yields a Variable holding an action that takes a FragmentActivity.
   */
  private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> fragmentAttachedVariableProvider;
  private final Provider<ActivityUtils> activityUtilsProvider;
  private final Provider<PermissionsUtils> permissionsProvider;
  private final Provider<CommonActions> commonActionsProvider;
  private final Provider<ConnectivityHelper> connectivityHelperProvider;
  private final Provider<MediaUtils> mediaUtilsProvider;

  @Override
  public final void injectMembers(ManageGroupMembersActivity instance) {
    // A null activity fails fast with a NullPointerException before any helper runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each of the nineteen helper calls receives a provider rather than a value, so the helper
    // decides when get() is called. toasterProvider is passed twice, to injectNetwork and to
    // injectNetworkState.
    com.yahoo.iris.sdk.IrisActivityMembersInjector.injectAnalytics(instance, analyticsProvider);
    com.yahoo.iris.sdk.IrisActivityMembersInjector.injectDispatcher(instance, dispatcherProvider);
    com.yahoo.iris.sdk.IrisActivityMembersInjector.injectScheduler(instance, busProvider);
    com.yahoo.iris.sdk.IrisActivityMembersInjector.injectSession(instance, sessionProvider);
    com.yahoo.iris.sdk.IrisActivityMembersInjector.injectAccount(instance, accountProvider);
    com.yahoo.iris.sdk.IrisActivityMembersInjector.injectNetwork(instance, toasterProvider);
    com.yahoo.iris.sdk.IrisActivityMembersInjector.injectFeatures(instance, errorDrawableResolverProvider);
    com.yahoo.iris.sdk.IrisActivityMembersInjector.injectEventBus(instance, connectivityMonitorProvider);
    com.yahoo.iris.sdk.IrisActivityMembersInjector.injectSessionVariable(instance, sessionVariableProvider);
    com.yahoo.iris.sdk.IrisActivityMembersInjector.injectActivityTracker(instance, modelHolderProvider);
    com.yahoo.iris.sdk.IrisActivityMembersInjector.injectUtils(instance, announcerProvider);
    com.yahoo.iris.sdk.IrisActivityMembersInjector.injectStorage(instance, scopeUtilsProvider);
    com.yahoo.iris.sdk.IrisActivityMembersInjector.injectActions(instance, fragmentAttachedVariableProvider);
    com.yahoo.iris.sdk.IrisActivityMembersInjector.injectCrashReporter(instance, activityUtilsProvider);
    com.yahoo.iris.sdk.IrisActivityMembersInjector.injectPermissions(instance, permissionsProvider);
    com.yahoo.iris.sdk.IrisActivityMembersInjector.injectTelemetry(instance, commonActionsProvider);
    com.yahoo.iris.sdk.IrisActivityMembersInjector.injectResources(instance, connectivityHelperProvider);
    com.yahoo.iris.sdk.IrisActivityMembersInjector.injectPreferences(instance, mediaUtilsProvider);
    com.yahoo.iris.sdk.IrisActivityMembersInjector.injectNetworkState(instance, toasterProvider);
    // DoubleCheck.lazy wraps the provider in a Lazy that calls get() only on first use and returns
    // the cached instance after that. The activity therefore obtains no Session, EventBus or
    // ToastUtils until it first asks for one. These three assignments run after all the helper
    // calls.
    instance.sessionProvider = dagger.internal.DoubleCheck.lazy(sessionProvider);
    instance.busProvider = dagger.internal.DoubleCheck.lazy(busProvider);
    instance.toasterProvider = dagger.internal.DoubleCheck.lazy(toasterProvider);
  }

  /**
   * Private, so create is the only way in; the parameter order here fixes which field each
   * provider lands in.
   */
  private ManageGroupMembersActivityMembersInjector(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventBus> dispatcherProvider,
      Provider<EventBus> busProvider,
      Provider<Session> sessionProvider,
      Provider<ApplicationStateManager> accountProvider,
      Provider<ToastUtils> toasterProvider,
      Provider<ErrorDrawableResolver> errorDrawableResolverProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<Variable<Session.ConnectionState>> sessionVariableProvider,
      Provider<ModelHolder> modelHolderProvider,
      Provider<AccessibilityAnnouncer> announcerProvider,
      Provider<ScopeUtils> scopeUtilsProvider,
      Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> fragmentAttachedVariableProvider,
      Provider<ActivityUtils> activityUtilsProvider,
      Provider<PermissionsUtils> permissionsProvider,
      Provider<CommonActions> commonActionsProvider,
      Provider<ConnectivityHelper> connectivityHelperProvider,
      Provider<MediaUtils> mediaUtilsProvider) {
    // Each assert checks one provider, but asserts run only when the JVM has assertions enabled.
    // Without them, a null provider is stored unchecked.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
    assert errorDrawableResolverProvider != null;
    this.errorDrawableResolverProvider = errorDrawableResolverProvider;
    assert connectivityMonitorProvider != null;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    assert sessionVariableProvider != null;
    this.sessionVariableProvider = sessionVariableProvider;
    assert modelHolderProvider != null;
    this.modelHolderProvider = modelHolderProvider;
    assert announcerProvider != null;
    this.announcerProvider = announcerProvider;
    assert scopeUtilsProvider != null;
    this.scopeUtilsProvider = scopeUtilsProvider;
    assert fragmentAttachedVariableProvider != null;
    this.fragmentAttachedVariableProvider = fragmentAttachedVariableProvider;
    assert activityUtilsProvider != null;
    this.activityUtilsProvider = activityUtilsProvider;
    assert permissionsProvider != null;
    this.permissionsProvider = permissionsProvider;
    assert commonActionsProvider != null;
    this.commonActionsProvider = commonActionsProvider;
    assert connectivityHelperProvider != null;
    this.connectivityHelperProvider = connectivityHelperProvider;
    assert mediaUtilsProvider != null;
    this.mediaUtilsProvider = mediaUtilsProvider;
  }

  /**
   * Static factory that returns the interface type, so callers depend only on MembersInjector.
   * Arguments must come in this exact order, because several parameters share a type and the
   * compiler cannot catch a swap.
   */
  public static MembersInjector<ManageGroupMembersActivity> create(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventBus> dispatcherProvider,
      Provider<EventBus> busProvider,
      Provider<Session> sessionProvider,
      Provider<ApplicationStateManager> accountProvider,
      Provider<ToastUtils> toasterProvider,
      Provider<ErrorDrawableResolver> errorDrawableResolverProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<Variable<Session.ConnectionState>> sessionVariableProvider,
      Provider<ModelHolder> modelHolderProvider,
      Provider<AccessibilityAnnouncer> announcerProvider,
      Provider<ScopeUtils> scopeUtilsProvider,
      Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> fragmentAttachedVariableProvider,
      Provider<ActivityUtils> activityUtilsProvider,
      Provider<PermissionsUtils> permissionsProvider,
      Provider<CommonActions> commonActionsProvider,
      Provider<ConnectivityHelper> connectivityHelperProvider,
      Provider<MediaUtils> mediaUtilsProvider) {
    // Forwards every argument unchanged, in the same order, to the private constructor.
    return new ManageGroupMembersActivityMembersInjector(analyticsProvider, dispatcherProvider,
        busProvider, sessionProvider, accountProvider, toasterProvider, errorDrawableResolverProvider,
        connectivityMonitorProvider, sessionVariableProvider, modelHolderProvider, announcerProvider,
        scopeUtilsProvider, fragmentAttachedVariableProvider, activityUtilsProvider, permissionsProvider,
        commonActionsProvider, connectivityHelperProvider, mediaUtilsProvider);
  }
}
