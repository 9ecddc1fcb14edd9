/*
 * Injects a SearchActivity from eighteen providers that create captures in a fixed order.
 * injectMembers passes each provider, together with the activity, to a static helper on
 * IrisActivityMembersInjector, and then stores the two EventBus providers on the activity's own
 * fields as Lazy handles. This class never calls get() on any provider itself; what each helper
 * does with the provider it receives is decided in IrisActivityMembersInjector.
 */
package com.yahoo.iris.sdk.conversation.search;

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

public final class SearchActivityMembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * This field and eventBusProvider have the same type, so they are told apart only by their
   * position in the constructor and in create.
   */
  private final Provider<EventBus> resultsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ApplicationStateManager> accountProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<ErrorDrawableResolver> errorDrawableResolverProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  /**
   * Supplies a Variable that holds the session's ConnectionState, not a single state value.
   */
  private final Provider<Variable<Session.ConnectionState>> sessionVariableProvider;

  private final Provider<ModelHolder> modelHolderProvider;

  private final Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;

  private final Provider<ScopeUtils> scopeUtilsProvider;

  /**
   * Supplies a Variable holding an action on a FragmentActivity; it is passed on to injectActions
   * unchanged.
   */
  private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> fragmentPusherProvider;

  private final Provider<ActivityUtils> activityUtilsProvider;

  private final Provider<PermissionsUtils> permissionsUtilsProvider;

  private final Provider<CommonActions> commonActionsProvider;

  private final Provider<ConnectivityHelper> connectivityHelperProvider;

  private final Provider<MediaUtils> mediaUtilsProvider;

  @Override
  public final void injectMembers(SearchActivity instance) {
    // A null instance fails here before any helper sees it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Helpers are matched to providers by argument position, not by name; for example
    // injectDispatcher receives the results EventBus provider, and injectNetwork receives the
    // ToastUtils provider.
    IrisActivityMembersInjector.injectAnalytics(instance, analyticsProvider);
    IrisActivityMembersInjector.injectDispatcher(instance, resultsProvider);
    IrisActivityMembersInjector.injectScheduler(instance, eventBusProvider);
    IrisActivityMembersInjector.injectSession(instance, sessionProvider);
    IrisActivityMembersInjector.injectAccount(instance, accountProvider);
    IrisActivityMembersInjector.injectNetwork(instance, toastUtilsProvider);
    IrisActivityMembersInjector.injectFeatures(instance, errorDrawableResolverProvider);
    IrisActivityMembersInjector.injectEventBus(instance, connectivityMonitorProvider);
    IrisActivityMembersInjector.injectSessionVariable(instance, sessionVariableProvider);
    IrisActivityMembersInjector.injectActivityTracker(instance, modelHolderProvider);
    IrisActivityMembersInjector.injectUtils(instance, accessibilityAnnouncerProvider);
    IrisActivityMembersInjector.injectStorage(instance, scopeUtilsProvider);
    IrisActivityMembersInjector.injectActions(instance, fragmentPusherProvider);
    IrisActivityMembersInjector.injectCrashReporter(instance, activityUtilsProvider);
    IrisActivityMembersInjector.injectPermissions(instance, permissionsUtilsProvider);
    IrisActivityMembersInjector.injectTelemetry(instance, commonActionsProvider);
    IrisActivityMembersInjector.injectResources(instance, connectivityHelperProvider);
    IrisActivityMembersInjector.injectPreferences(instance, mediaUtilsProvider);
    // toastUtilsProvider is passed a second time here, so injectNetwork and injectNetworkState
    // both receive the same provider.
    IrisActivityMembersInjector.injectNetworkState(instance, toastUtilsProvider);

    // Both EventBus fields are wrapped through dagger.internal.DoubleCheck.lazy and stored as lazy handles. The same
    // wrapping is used for every Lazy field in these injectors.
    instance.eventBusProvider = dagger.internal.DoubleCheck.lazy(eventBusProvider);
    // resultsProvider and eventBusProvider each reach the activity twice: once through
    // injectDispatcher or injectScheduler above, and once as a Lazy field here.
    instance.resultsProvider = dagger.internal.DoubleCheck.lazy(resultsProvider);
  }

  private SearchActivityMembersInjector(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventBus> resultsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Session> sessionProvider,
      Provider<ApplicationStateManager> accountProvider,
      Provider<ToastUtils> toastUtilsProvider,
      Provider<ErrorDrawableResolver> errorDrawableResolverProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<Variable<Session.ConnectionState>> sessionVariableProvider,
      Provider<ModelHolder> modelHolderProvider,
      Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider,
      Provider<ScopeUtils> scopeUtilsProvider,
      Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> fragmentPusherProvider,
      Provider<ActivityUtils> activityUtilsProvider,
      Provider<PermissionsUtils> permissionsUtilsProvider,
      Provider<CommonActions> commonActionsProvider,
      Provider<ConnectivityHelper> connectivityHelperProvider,
      Provider<MediaUtils> mediaUtilsProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails only when it is used.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert resultsProvider != null;
    this.resultsProvider = resultsProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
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
    assert modelHolderProvider != null;
    this.modelHolderProvider = modelHolderProvider;
    assert accessibilityAnnouncerProvider != null;
    this.accessibilityAnnouncerProvider = accessibilityAnnouncerProvider;
    assert scopeUtilsProvider != null;
    this.scopeUtilsProvider = scopeUtilsProvider;
    assert fragmentPusherProvider != null;
    this.fragmentPusherProvider = fragmentPusherProvider;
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
   * Arguments must follow the constructor's order exactly; swapping the two EventBus providers
   * still compiles, because their types are identical, but it silently exchanges the activity's
   * bus fields.
   */
  public static MembersInjector<SearchActivity> create(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventBus> resultsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Session> sessionProvider,
      Provider<ApplicationStateManager> accountProvider,
      Provider<ToastUtils> toastUtilsProvider,
      Provider<ErrorDrawableResolver> errorDrawableResolverProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<Variable<Session.ConnectionState>> sessionVariableProvider,
      Provider<ModelHolder> modelHolderProvider,
      Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider,
      Provider<ScopeUtils> scopeUtilsProvider,
      Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> fragmentPusherProvider,
      Provider<ActivityUtils> activityUtilsProvider,
      Provider<PermissionsUtils> permissionsUtilsProvider,
      Provider<CommonActions> commonActionsProvider,
      Provider<ConnectivityHelper> connectivityHelperProvider,
      Provider<MediaUtils> mediaUtilsProvider) {
    return new SearchActivityMembersInjector(
        analyticsProvider,
        resultsProvider,
        eventBusProvider,
        sessionProvider,
        accountProvider,
        toastUtilsProvider,
        errorDrawableResolverProvider,
        connectivityMonitorProvider,
        sessionVariableProvider,
        modelHolderProvider,
        accessibilityAnnouncerProvider,
        scopeUtilsProvider,
        fragmentPusherProvider,
        activityUtilsProvider,
        permissionsUtilsProvider,
        commonActionsProvider,
        connectivityHelperProvider,
        mediaUtilsProvider);
  }
}
