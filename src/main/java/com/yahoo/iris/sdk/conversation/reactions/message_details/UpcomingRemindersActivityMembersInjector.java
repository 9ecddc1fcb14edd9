/*
 * Injects the base-class fields of an UpcomingRemindersActivity by handing each stored provider to
 * a static helper on IrisActivityMembersInjector. The constructor is private, so create is the
 * only way to build one, and it keeps all eighteen providers in final fields. injectMembers casts
 * its argument and throws NullPointerException on null before any field is touched. It then makes
 * nineteen helper calls in a fixed order. The class never calls get() on a provider itself; what
 * each helper does with the Provider it receives is up to IrisActivityMembersInjector.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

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

public final class UpcomingRemindersActivityMembersInjector implements MembersInjector {
  private final Provider<AnalyticsTracker> eventProvider;

  /**
   * One of two providers of the same EventBus type; they are told apart only by position, so the
   * argument order in create decides which goes to injectDispatcher and which to injectScheduler.
   */
  private final Provider<EventBus> eventBusProvider;

  /**
   * Second EventBus provider, passed to injectScheduler; see the rule on position above.
   */
  private final Provider<EventBus> secondEventBusProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ApplicationStateManager> accountProvider;

  /**
   * Used twice in injectMembers, once for injectNetwork and once for injectNetworkState, so both
   * calls receive the same Provider object.
   */
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<ErrorDrawableResolver> errorDrawableResolverProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  /**
   * Provides a Variable holding the session's connection state, which goes to
   * injectSessionVariable.
   */
  private final Provider<Variable<Session.ConnectionState>> sessionVariableProvider;

  private final Provider<ModelHolder> sdkComponentProvider;

  private final Provider<AccessibilityAnnouncer> utilsProvider;

  private final Provider<ScopeUtils> scopeUtilsProvider;

  /**
   * Provides a Variable of an action that takes a support FragmentActivity; it is passed to
   * injectActions.
   */
  private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionVariableProvider;

  private final Provider<ActivityUtils> activityUtilsProvider;

  private final Provider<PermissionsUtils> permissionsUtilsProvider;

  private final Provider<CommonActions> commonActionsProvider;

  private final Provider<ConnectivityHelper> connectivityHelperProvider;

  private final Provider<MediaUtils> mediaUtilsProvider;

  @Override
  public final void injectMembers(final Object t) {
    // The cast runs before the null check: a null argument passes the cast and is caught below,
    // while an object of another type throws ClassCastException here.
    final UpcomingRemindersActivity toInject = (UpcomingRemindersActivity)t;
    if (toInject == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives the activity and one Provider object rather than a value taken from it,
    // and no call reads the result of another here.
    IrisActivityMembersInjector.injectAnalytics(toInject, eventProvider);
    IrisActivityMembersInjector.injectDispatcher(toInject, eventBusProvider);
    IrisActivityMembersInjector.injectScheduler(toInject, secondEventBusProvider);
    IrisActivityMembersInjector.injectSession(toInject, sessionProvider);
    IrisActivityMembersInjector.injectAccount(toInject, accountProvider);
    IrisActivityMembersInjector.injectNetwork(toInject, toastUtilsProvider);
    IrisActivityMembersInjector.injectFeatures(toInject, errorDrawableResolverProvider);
    IrisActivityMembersInjector.injectEventBus(toInject, connectivityMonitorProvider);
    IrisActivityMembersInjector.injectSessionVariable(toInject, sessionVariableProvider);
    IrisActivityMembersInjector.injectActivityTracker(toInject, sdkComponentProvider);
    IrisActivityMembersInjector.injectUtils(toInject, utilsProvider);
    IrisActivityMembersInjector.injectStorage(toInject, scopeUtilsProvider);
    IrisActivityMembersInjector.injectActions(toInject, actionVariableProvider);
    // this.activityUtilsProvider names the same field that the other lines reach without the
    // qualifier.
    IrisActivityMembersInjector.injectCrashReporter(toInject, this.activityUtilsProvider);
    IrisActivityMembersInjector.injectPermissions(toInject, permissionsUtilsProvider);
    IrisActivityMembersInjector.injectTelemetry(toInject, commonActionsProvider);
    IrisActivityMembersInjector.injectResources(toInject, connectivityHelperProvider);
    IrisActivityMembersInjector.injectPreferences(toInject, mediaUtilsProvider);
    // The last call reuses toastUtilsProvider, which also went to injectNetwork above.
    IrisActivityMembersInjector.injectNetworkState(toInject, toastUtilsProvider);
  }

  /**
   * Private so that instances come only from create; each parameter is stored in the field of the
   * same name.
   */
  private UpcomingRemindersActivityMembersInjector(
      Provider<AnalyticsTracker> eventProvider,
      Provider<EventBus> eventBusProvider,
      Provider<EventBus> secondEventBusProvider,
      Provider<Session> sessionProvider,
      Provider<ApplicationStateManager> accountProvider,
      Provider<ToastUtils> toastUtilsProvider,
      Provider<ErrorDrawableResolver> errorDrawableResolverProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<Variable<Session.ConnectionState>> sessionVariableProvider,
      Provider<ModelHolder> sdkComponentProvider,
      Provider<AccessibilityAnnouncer> utilsProvider,
      Provider<ScopeUtils> scopeUtilsProvider,
      Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionVariableProvider,
      Provider<ActivityUtils> activityUtilsProvider,
      Provider<PermissionsUtils> permissionsUtilsProvider,
      Provider<CommonActions> commonActionsProvider,
      Provider<ConnectivityHelper> connectivityHelperProvider,
      Provider<MediaUtils> mediaUtilsProvider) {
    // assert only checks when the JVM runs with assertions enabled, so in a normal run a null
    // provider is stored here without error.
    assert eventProvider != null;
    this.eventProvider = eventProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert secondEventBusProvider != null;
    this.secondEventBusProvider = secondEventBusProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert errorDrawableResolverProvider != null;
    this.errorDrawableResolverProvider = errorDrawableResolverProvider;
    assert connectivityMonitorProvider != null;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    assert sessionVariableProvider != null;
    this.sessionVariableProvider = sessionVariableProvider;
    assert sdkComponentProvider != null;
    this.sdkComponentProvider = sdkComponentProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
    assert scopeUtilsProvider != null;
    this.scopeUtilsProvider = scopeUtilsProvider;
    assert actionVariableProvider != null;
    this.actionVariableProvider = actionVariableProvider;
    assert activityUtilsProvider != null;
    this.activityUtilsProvider = activityUtilsProvider;
    assert permissionsUtilsProvider != null;
    this.permissionsUtilsProvider = permissionsUtilsProvider;
    assert commonActionsProvider != null;
    this.commonActionsProvider = commonActionsProvider;
    assert connectivityHelperProvider != null;
    this.connectivityHelperProvider = connectivityHelperProvider;
    assert mediaUtilsProvider != null;
    this.mediaUtilsProvider = mediaUtilsProvider;
  }

  /**
   * Factory entry point; arguments are forwarded positionally, so two providers of the same type,
   * such as the two EventBus providers, can be swapped without a compile error.
   */
  public static MembersInjector<UpcomingRemindersActivity> create(
      Provider<AnalyticsTracker> eventProvider,
      Provider<EventBus> eventBusProvider,
      Provider<EventBus> secondEventBusProvider,
      Provider<Session> sessionProvider,
      Provider<ApplicationStateManager> accountProvider,
      Provider<ToastUtils> toastUtilsProvider,
      Provider<ErrorDrawableResolver> errorDrawableResolverProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<Variable<Session.ConnectionState>> sessionVariableProvider,
      Provider<ModelHolder> sdkComponentProvider,
      Provider<AccessibilityAnnouncer> utilsProvider,
      Provider<ScopeUtils> scopeUtilsProvider,
      Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionVariableProvider,
      Provider<ActivityUtils> activityUtilsProvider,
      Provider<PermissionsUtils> permissionsUtilsProvider,
      Provider<CommonActions> commonActionsProvider,
      Provider<ConnectivityHelper> connectivityHelperProvider,
      Provider<MediaUtils> mediaUtilsProvider) {
    return new UpcomingRemindersActivityMembersInjector(eventProvider, eventBusProvider, secondEventBusProvider, sessionProvider, accountProvider, toastUtilsProvider, errorDrawableResolverProvider, connectivityMonitorProvider, sessionVariableProvider, sdkComponentProvider, utilsProvider, scopeUtilsProvider, actionVariableProvider, activityUtilsProvider, permissionsUtilsProvider, commonActionsProvider, connectivityHelperProvider, mediaUtilsProvider);}
}
