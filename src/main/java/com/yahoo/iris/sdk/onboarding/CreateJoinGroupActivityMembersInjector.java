/*
 * Fills an already constructed CreateJoinGroupActivity from eighteen stored providers. The static
 * create factory builds the injector, and injectMembers does two things in order. First it passes
 * the activity and one provider at a time to the static helpers of IrisActivityMembersInjector.
 * Then it sets the activity's own eventBus, eventBusProvider and viewUtilsProvider fields. The
 * injector holds only final provider references and never changes them, so one instance can serve
 * more than one activity.
 */
package com.yahoo.iris.sdk.onboarding;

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

/**
 * As a Dagger MembersInjector it never creates the activity; it only writes fields on one that
 * already exists.
 */
public final class CreateJoinGroupActivityMembersInjector implements MembersInjector<CreateJoinGroupActivity> {
  /**
   * Each field stores a Provider rather than a value, and the constructor never calls get on any
   * of them, so nothing is built when the injector itself is built.
   */
  private final Provider<AnalyticsTracker> analytics;
  private final Provider<EventBus> primaryBus;
  private final Provider<EventBus> secondaryBus;
  private final Provider<Session> session;
  private final Provider<ApplicationStateManager> accountManager;
  /**
   * This provider is read three times in injectMembers: by injectNetwork, by injectNetworkState
   * and by the lazy viewUtilsProvider. A change here reaches all three.
   */
  private final Provider<ToastUtils> userManager;
  private final Provider<ErrorDrawableResolver> groupManager;
  private final Provider<ConnectivityMonitor> networkMonitor;
  private final Provider<Variable<Session.ConnectionState>> sessionVariable;
  private final Provider<ModelHolder> irisApp;
  private final Provider<AccessibilityAnnouncer> preferences;
  private final Provider<ScopeUtils> resources;
  private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> activityCallback;
  private final Provider<ActivityUtils> permissionsHelper;
  private final Provider<PermissionsUtils> permissionsUtils;
  private final Provider<CommonActions> telemetryHelper;
  private final Provider<ConnectivityHelper> threading;
  private final Provider<MediaUtils> configHelper;

  @Override
  public final void injectMembers(CreateJoinGroupActivity instance) {
    // A null activity is rejected before any helper runs, so on that path no field of any object
    // is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited members are set first, one helper per provider. Each helper receives the
    // Provider object itself together with the activity.
    IrisActivityMembersInjector.<CreateJoinGroupActivity>injectAnalytics(instance, analytics);
    IrisActivityMembersInjector.<CreateJoinGroupActivity>injectDispatcher(instance, primaryBus);
    IrisActivityMembersInjector.<CreateJoinGroupActivity>injectScheduler(instance, secondaryBus);
    IrisActivityMembersInjector.<CreateJoinGroupActivity>injectSession(instance, session);
    IrisActivityMembersInjector.<CreateJoinGroupActivity>injectAccount(instance, accountManager);
    IrisActivityMembersInjector.<CreateJoinGroupActivity>injectNetwork(instance, userManager);
    IrisActivityMembersInjector.<CreateJoinGroupActivity>injectFeatures(instance, groupManager);
    IrisActivityMembersInjector.<CreateJoinGroupActivity>injectEventBus(instance, networkMonitor);
    IrisActivityMembersInjector.<CreateJoinGroupActivity>injectSessionVariable(instance, sessionVariable);
    IrisActivityMembersInjector.<CreateJoinGroupActivity>injectActivityTracker(instance, irisApp);
    IrisActivityMembersInjector.<CreateJoinGroupActivity>injectUtils(instance, preferences);
    IrisActivityMembersInjector.<CreateJoinGroupActivity>injectStorage(instance, resources);
    IrisActivityMembersInjector.<CreateJoinGroupActivity>injectActions(instance, activityCallback);
    IrisActivityMembersInjector.<CreateJoinGroupActivity>injectCrashReporter(instance, permissionsHelper);
    IrisActivityMembersInjector.<CreateJoinGroupActivity>injectPermissions(instance, permissionsUtils);
    IrisActivityMembersInjector.<CreateJoinGroupActivity>injectTelemetry(instance, telemetryHelper);
    IrisActivityMembersInjector.<CreateJoinGroupActivity>injectResources(instance, threading);
    IrisActivityMembersInjector.<CreateJoinGroupActivity>injectPreferences(instance, configHelper);
    // userManager is handed over a second time here, after injectNetwork, so both helpers see the
    // same provider object.
    IrisActivityMembersInjector.<CreateJoinGroupActivity>injectNetworkState(instance, userManager);
    // Unlike the two lines below, this one calls get() during injection. The primaryBus dependency
    // is therefore built inside injectMembers, and any failure while building it surfaces here.
    instance.eventBus = primaryBus.get();
    // DoubleCheck.lazy returns a Lazy that calls get() on the provider only on its first use and
    // returns that same object afterwards. This field is backed by secondaryBus, not by the
    // primaryBus that supplied eventBus.
    instance.eventBusProvider = dagger.internal.DoubleCheck.lazy(secondaryBus);
    instance.viewUtilsProvider = dagger.internal.DoubleCheck.lazy(userManager);
  }

  /**
   * Private, so instances come only from create. The asserts run only when Java assertions are
   * enabled. Without them a null provider is stored without complaint and fails only once it is
   * used.
   */
  private CreateJoinGroupActivityMembersInjector(Provider<AnalyticsTracker> analytics, Provider<EventBus> primaryBus, Provider<EventBus> secondaryBus, Provider<Session> session, Provider<ApplicationStateManager> accountManager, Provider<ToastUtils> userManager, Provider<ErrorDrawableResolver> groupManager, Provider<ConnectivityMonitor> networkMonitor, Provider<Variable<Session.ConnectionState>> sessionVariable, Provider<ModelHolder> irisApp, Provider<AccessibilityAnnouncer> preferences, Provider<ScopeUtils> resources, Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> activityCallback, Provider<ActivityUtils> permissionsHelper, Provider<PermissionsUtils> permissionsUtils, Provider<CommonActions> telemetryHelper, Provider<ConnectivityHelper> threading, Provider<MediaUtils> configHelper) {  
    assert analytics != null;
    this.analytics = analytics;
    assert primaryBus != null;
    this.primaryBus = primaryBus;
    assert secondaryBus != null;
    this.secondaryBus = secondaryBus;
    assert session != null;
    this.session = session;
    assert accountManager != null;
    this.accountManager = accountManager;
    assert userManager != null;
    this.userManager = userManager;
    assert groupManager != null;
    this.groupManager = groupManager;
    assert networkMonitor != null;
    this.networkMonitor = networkMonitor;
    assert sessionVariable != null;
    this.sessionVariable = sessionVariable;
    assert irisApp != null;
    this.irisApp = irisApp;
    assert preferences != null;
    this.preferences = preferences;
    assert resources != null;
    this.resources = resources;
    assert activityCallback != null;
    this.activityCallback = activityCallback;
    assert permissionsHelper != null;
    this.permissionsHelper = permissionsHelper;
    assert permissionsUtils != null;
    this.permissionsUtils = permissionsUtils;
    assert telemetryHelper != null;
    this.telemetryHelper = telemetryHelper;
    assert threading != null;
    this.threading = threading;
    assert configHelper != null;
    this.configHelper = configHelper;
  }

  /**
   * Arguments are matched by position. primaryBus and secondaryBus share the type
   * Provider<EventBus>, so swapping them still compiles but exchanges which bus lands in eventBus
   * and which backs eventBusProvider.
   */
  public static MembersInjector<CreateJoinGroupActivity> create(Provider<AnalyticsTracker> analytics, Provider<EventBus> primaryBus, Provider<EventBus> secondaryBus, Provider<Session> session, Provider<ApplicationStateManager> accountManager, Provider<ToastUtils> userManager, Provider<ErrorDrawableResolver> groupManager, Provider<ConnectivityMonitor> networkMonitor, Provider<Variable<Session.ConnectionState>> sessionVariable, Provider<ModelHolder> irisApp, Provider<AccessibilityAnnouncer> preferences, Provider<ScopeUtils> resources, Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> activityCallback, Provider<ActivityUtils> permissionsHelper, Provider<PermissionsUtils> permissionsUtils, Provider<CommonActions> telemetryHelper, Provider<ConnectivityHelper> threading, Provider<MediaUtils> configHelper) {  
      return new CreateJoinGroupActivityMembersInjector(analytics, primaryBus, secondaryBus, session, accountManager, userManager, groupManager, networkMonitor, sessionVariable, irisApp, preferences, resources, activityCallback, permissionsHelper, permissionsUtils, telemetryHelper, threading, configHelper);
  }
}
