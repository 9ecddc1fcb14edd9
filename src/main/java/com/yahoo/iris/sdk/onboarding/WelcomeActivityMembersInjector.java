/*
 * Fills an already constructed WelcomeActivity from twenty-five stored providers. The static
 * create factory builds the injector. injectMembers first gives the activity and one provider at a
 * time to the static helpers of IrisActivityMembersInjector. It then sets thirteen of the
 * activity's own fields, each to a Lazy built over a provider. Several providers feed both a
 * helper and one of these Lazy fields. The injector's fields are final and never reassigned, so
 * one instance can serve more than one activity.
 */
package com.yahoo.iris.sdk.onboarding;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.IrisActivityMembersInjector;
import com.yahoo.iris.sdk.ModelHolder;
import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.ConnectivityHelper;
import com.yahoo.iris.sdk.utils.ConnectivityMonitor;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.PermissionsUtils;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.TelemetryUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager;
import com.yahoo.iris.sdk.utils.account.IrisSessionProvider;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;
import com.yahoo.iris.sdk.utils.injection.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * As a Dagger MembersInjector it only writes fields on an existing activity and never constructs
 * one.
 */
public final class WelcomeActivityMembersInjector implements MembersInjector<WelcomeActivity> {
  /**
   * The first eighteen providers match, by type and order, those of
   * CreateJoinGroupActivityMembersInjector. The last seven, from clock onward, exist only here and
   * feed only the Lazy fields.
   */
  private final Provider<AnalyticsTracker> analytics;
  private final Provider<EventBus> primaryBus;
  private final Provider<EventBus> secondaryBus;
  private final Provider<Session> session;
  /**
   * Feeds both injectAccount and accountManagerProvider. Each DoubleCheck.lazy caches its own
   * result, so whether the two paths share one object depends on this provider's scope.
   */
  private final Provider<ApplicationStateManager> accountManager;
  /**
   * Read three times: by injectNetwork, by injectNetworkState and by the lazy viewUtilsProvider.
   */
  private final Provider<ToastUtils> userManager;
  private final Provider<ErrorDrawableResolver> groupManager;
  private final Provider<ConnectivityMonitor> networkMonitor;
  private final Provider<Variable<Session.ConnectionState>> sessionVariable;
  private final Provider<ModelHolder> irisApp;
  /**
   * Also read twice, by injectUtils and by the lazy utilsProvider.
   */
  private final Provider<AccessibilityAnnouncer> preferences;
  private final Provider<ScopeUtils> resources;
  private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> activityCallback;
  private final Provider<ActivityUtils> permissionsHelper;
  private final Provider<PermissionsUtils> permissionsUtils;
  /**
   * Given both to injectTelemetry and to the lazy requestProvider.
   */
  private final Provider<CommonActions> telemetryHelper;
  private final Provider<ConnectivityHelper> threading;
  private final Provider<MediaUtils> configHelper;
  private final Provider<GlobalPreferences> clock;
  private final Provider<TelemetryUtils> telemetry;
  private final Provider<IrisSessionProvider> accountUtils;
  private final Provider<okhttp3.OkHttpClient> httpClient;
  private final Provider<AccountCredentialsManager.AccountHolder> accountStore;
  private final Provider<UserPreferences> imageLoader;
  private final Provider<AvatarFactory> deviceInfo;

  @Override
  public final void injectMembers(WelcomeActivity instance) {
    // A null activity throws before any helper call, leaving every field untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited members are set before the activity's own fields. Each helper receives the
    // Provider object and the activity.
    IrisActivityMembersInjector.<WelcomeActivity>injectAnalytics(instance, analytics);
    // primaryBus goes to injectDispatcher here and later backs eventBusProvider. secondaryBus is
    // used only by injectScheduler, below.
    IrisActivityMembersInjector.<WelcomeActivity>injectDispatcher(instance, primaryBus);
    IrisActivityMembersInjector.<WelcomeActivity>injectScheduler(instance, secondaryBus);
    IrisActivityMembersInjector.<WelcomeActivity>injectSession(instance, session);
    IrisActivityMembersInjector.<WelcomeActivity>injectAccount(instance, accountManager);
    IrisActivityMembersInjector.<WelcomeActivity>injectNetwork(instance, userManager);
    IrisActivityMembersInjector.<WelcomeActivity>injectFeatures(instance, groupManager);
    IrisActivityMembersInjector.<WelcomeActivity>injectEventBus(instance, networkMonitor);
    IrisActivityMembersInjector.<WelcomeActivity>injectSessionVariable(instance, sessionVariable);
    IrisActivityMembersInjector.<WelcomeActivity>injectActivityTracker(instance, irisApp);
    IrisActivityMembersInjector.<WelcomeActivity>injectUtils(instance, preferences);
    IrisActivityMembersInjector.<WelcomeActivity>injectStorage(instance, resources);
    IrisActivityMembersInjector.<WelcomeActivity>injectActions(instance, activityCallback);
    IrisActivityMembersInjector.<WelcomeActivity>injectCrashReporter(instance, permissionsHelper);
    IrisActivityMembersInjector.<WelcomeActivity>injectPermissions(instance, permissionsUtils);
    IrisActivityMembersInjector.<WelcomeActivity>injectTelemetry(instance, telemetryHelper);
    IrisActivityMembersInjector.<WelcomeActivity>injectResources(instance, threading);
    IrisActivityMembersInjector.<WelcomeActivity>injectPreferences(instance, configHelper);
    // userManager reaches injectNetworkState after already going to injectNetwork, so both helpers
    // hold the same provider object.
    IrisActivityMembersInjector.<WelcomeActivity>injectNetworkState(instance, userManager);
    // The activity's own fields get the result of dagger.internal.DoubleCheck.lazy wrapped around each provider. No get()
    // call happens in this method for any of them.
    instance.eventBusProvider = dagger.internal.DoubleCheck.lazy(primaryBus);
    instance.stateProvider = dagger.internal.DoubleCheck.lazy(clock);
    instance.viewUtilsProvider = dagger.internal.DoubleCheck.lazy(userManager);
    instance.telemetryProvider = dagger.internal.DoubleCheck.lazy(telemetry);
    instance.sessionManagerProvider = dagger.internal.DoubleCheck.lazy(accountUtils);
    // This is a second use of the accountManager provider, apart from injectAccount above. The
    // Lazy calls get() only the first time it is read.
    instance.accountManagerProvider = dagger.internal.DoubleCheck.lazy(accountManager);
    instance.utilsProvider = dagger.internal.DoubleCheck.lazy(preferences);
    instance.httpClientProvider = dagger.internal.DoubleCheck.lazy(httpClient);
    instance.permissionsUtilsProvider = dagger.internal.DoubleCheck.lazy(permissionsUtils);
    instance.userInfoProvider = dagger.internal.DoubleCheck.lazy(accountStore);
    instance.preferencesProvider = dagger.internal.DoubleCheck.lazy(imageLoader);
    instance.signInProvider = dagger.internal.DoubleCheck.lazy(deviceInfo);
    // telemetryHelper now backs requestProvider as well as injectTelemetry. A later read of
    // requestProvider reuses whatever the first get() returned.
    instance.requestProvider = dagger.internal.DoubleCheck.lazy(telemetryHelper);
  }

  /**
   * Private, so create is the only entry point. The asserts are checked only when Java assertions
   * are enabled. Otherwise a null provider is stored and fails only when something uses it.
   */
  private WelcomeActivityMembersInjector(Provider<AnalyticsTracker> analytics, Provider<EventBus> primaryBus, Provider<EventBus> secondaryBus, Provider<Session> session, Provider<ApplicationStateManager> accountManager, Provider<ToastUtils> userManager, Provider<ErrorDrawableResolver> groupManager, Provider<ConnectivityMonitor> networkMonitor, Provider<Variable<Session.ConnectionState>> sessionVariable, Provider<ModelHolder> irisApp, Provider<AccessibilityAnnouncer> preferences, Provider<ScopeUtils> resources, Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> activityCallback, Provider<ActivityUtils> permissionsHelper, Provider<PermissionsUtils> permissionsUtils, Provider<CommonActions> telemetryHelper, Provider<ConnectivityHelper> threading, Provider<MediaUtils> configHelper, Provider<GlobalPreferences> clock, Provider<TelemetryUtils> telemetry, Provider<IrisSessionProvider> accountUtils, Provider<okhttp3.OkHttpClient> httpClient, Provider<AccountCredentialsManager.AccountHolder> accountStore, Provider<UserPreferences> imageLoader, Provider<AvatarFactory> deviceInfo) {  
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
    assert clock != null;
    this.clock = clock;
    assert telemetry != null;
    this.telemetry = telemetry;
    assert accountUtils != null;
    this.accountUtils = accountUtils;
    assert httpClient != null;
    this.httpClient = httpClient;
    assert accountStore != null;
    this.accountStore = accountStore;
    assert imageLoader != null;
    this.imageLoader = imageLoader;
    assert deviceInfo != null;
    this.deviceInfo = deviceInfo;
  }

  /**
   * Arguments are positional, and primaryBus and secondaryBus share the type Provider<EventBus>.
   * Swapping them compiles but moves which bus backs injectDispatcher and eventBusProvider.
   */
  public static MembersInjector<WelcomeActivity> create(Provider<AnalyticsTracker> analytics, Provider<EventBus> primaryBus, Provider<EventBus> secondaryBus, Provider<Session> session, Provider<ApplicationStateManager> accountManager, Provider<ToastUtils> userManager, Provider<ErrorDrawableResolver> groupManager, Provider<ConnectivityMonitor> networkMonitor, Provider<Variable<Session.ConnectionState>> sessionVariable, Provider<ModelHolder> irisApp, Provider<AccessibilityAnnouncer> preferences, Provider<ScopeUtils> resources, Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> activityCallback, Provider<ActivityUtils> permissionsHelper, Provider<PermissionsUtils> permissionsUtils, Provider<CommonActions> telemetryHelper, Provider<ConnectivityHelper> threading, Provider<MediaUtils> configHelper, Provider<GlobalPreferences> clock, Provider<TelemetryUtils> telemetry, Provider<IrisSessionProvider> accountUtils, Provider<okhttp3.OkHttpClient> httpClient, Provider<AccountCredentialsManager.AccountHolder> accountStore, Provider<UserPreferences> imageLoader, Provider<AvatarFactory> deviceInfo) {  
      return new WelcomeActivityMembersInjector(analytics, primaryBus, secondaryBus, session, accountManager, userManager, groupManager, networkMonitor, sessionVariable, irisApp, preferences, resources, activityCallback, permissionsHelper, permissionsUtils, telemetryHelper, threading, configHelper, clock, telemetry, accountUtils, httpClient, accountStore, imageLoader, deviceInfo);
  }
}
