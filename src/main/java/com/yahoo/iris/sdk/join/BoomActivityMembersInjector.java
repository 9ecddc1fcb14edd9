/*
 * Fills a BoomActivity's injected fields from nineteen providers that are stored at construction.
 * injectMembers first passes eighteen distinct providers to the IrisActivityMembersInjector
 * helpers for the base-class fields. It then sets the activity's own sessionProvider and
 * handlerProvider as lazy wrappers and fetches eventBus immediately. The constructor is private,
 * so instances come only from the static create factory, whose argument order must match the
 * constructor's.
 */
package com.yahoo.iris.sdk.join;

import android.os.Handler;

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

public final class BoomActivityMembersInjector implements MembersInjector<BoomActivity> {
  /**
   * Providers are stored rather than instances, so no dependency is obtained while the injector is
   * built; any get happens during or after injectMembers.
   */
  private final Provider<AnalyticsTracker> busProvider;
  private final Provider<EventBus> uiBusProvider;
  private final Provider<EventBus> backgroundBusProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<ApplicationStateManager> accountProvider;
  private final Provider<ToastUtils> teamProvider;
  private final Provider<ErrorDrawableResolver> storeProvider;
  private final Provider<ConnectivityMonitor> userProvider;
  /**
   * Supplies a Variable holding the session's connection state, which is passed to
   * injectSessionVariable.
   */
  private final Provider<Variable<Session.ConnectionState>> sessionVariableProvider;
  private final Provider<ModelHolder> appProvider;
  private final Provider<AccessibilityAnnouncer> utilsProvider;
  private final Provider<ScopeUtils> imageProvider;
  /**
   * Supplies a Variable whose value is an action taking a FragmentActivity, which is passed to
   * injectActions.
   */
  private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> fragmentVariableProvider;

  private final Provider<ActivityUtils> appUtilsProvider;
  private final Provider<PermissionsUtils> permissionsProvider;
  private final Provider<CommonActions> navigationProvider;
  private final Provider<ConnectivityHelper> lifecycleProvider;
  private final Provider<MediaUtils> connectivityProvider;

  /**
   * This is the only provider not handed to a base-class helper. It backs the activity's own
   * handlerProvider field.
   */
  private final Provider<Handler> handlerProvider;

  /**
   * Each assert rejects a null provider only when assertions are enabled. With them off, a null is
   * stored as is and only surfaces when injectMembers uses it.
   */
  private BoomActivityMembersInjector(
      Provider<AnalyticsTracker> busProvider,
      Provider<EventBus> uiBusProvider,
      Provider<EventBus> backgroundBusProvider,
      Provider<Session> sessionProvider,
      Provider<ApplicationStateManager> accountProvider,
      Provider<ToastUtils> teamProvider,
      Provider<ErrorDrawableResolver> storeProvider,
      Provider<ConnectivityMonitor> userProvider,
      Provider<Variable<Session.ConnectionState>> sessionVariableProvider,
      Provider<ModelHolder> appProvider,
      Provider<AccessibilityAnnouncer> utilsProvider,
      Provider<ScopeUtils> imageProvider,
      Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> fragmentVariableProvider,
      Provider<ActivityUtils> appUtilsProvider,
      Provider<PermissionsUtils> permissionsProvider,
      Provider<CommonActions> navigationProvider,
      Provider<ConnectivityHelper> lifecycleProvider,
      Provider<MediaUtils> connectivityProvider, Provider<Handler> handlerProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
    assert uiBusProvider != null;
    this.uiBusProvider = uiBusProvider;
    assert backgroundBusProvider != null;
    this.backgroundBusProvider = backgroundBusProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert teamProvider != null;
    this.teamProvider = teamProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert sessionVariableProvider != null;
    this.sessionVariableProvider = sessionVariableProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
    assert imageProvider != null;
    this.imageProvider = imageProvider;
    assert fragmentVariableProvider != null;
    this.fragmentVariableProvider = fragmentVariableProvider;
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
    assert permissionsProvider != null;
    this.permissionsProvider = permissionsProvider;
    assert navigationProvider != null;
    this.navigationProvider = navigationProvider;
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
    assert connectivityProvider != null;
    this.connectivityProvider = connectivityProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public final void injectMembers(BoomActivity instance) {
    // The explicit check gives a clear message instead of failing inside one of the helper calls
    // below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, one static helper per field, before the BoomActivity
    // fields at the end of this method.
    IrisActivityMembersInjector.injectAnalytics(instance, busProvider);
    // uiBusProvider and backgroundBusProvider share the EventBus type, so only the helper each one
    // reaches tells them apart. uiBusProvider also supplies the eventBus field below.
    IrisActivityMembersInjector.injectDispatcher(instance, uiBusProvider);
    IrisActivityMembersInjector.injectScheduler(instance, backgroundBusProvider);
    IrisActivityMembersInjector.injectSession(instance, sessionProvider);
    IrisActivityMembersInjector.injectAccount(instance, accountProvider);
    IrisActivityMembersInjector.injectNetwork(instance, teamProvider);
    IrisActivityMembersInjector.injectFeatures(instance, storeProvider);
    IrisActivityMembersInjector.injectEventBus(instance, userProvider);
    IrisActivityMembersInjector.injectSessionVariable(instance, sessionVariableProvider);
    IrisActivityMembersInjector.injectActivityTracker(instance, appProvider);
    IrisActivityMembersInjector.injectUtils(instance, utilsProvider);
    IrisActivityMembersInjector.injectStorage(instance, imageProvider);
    IrisActivityMembersInjector.injectActions(instance, fragmentVariableProvider);
    IrisActivityMembersInjector.injectCrashReporter(instance, appUtilsProvider);
    IrisActivityMembersInjector.injectPermissions(instance, permissionsProvider);
    IrisActivityMembersInjector.injectTelemetry(instance, navigationProvider);
    IrisActivityMembersInjector.injectResources(instance, lifecycleProvider);
    IrisActivityMembersInjector.injectPreferences(instance, connectivityProvider);
    IrisActivityMembersInjector.injectNetworkState(instance, teamProvider);
    // DoubleCheck.lazy wraps the provider so the first get on the activity's field calls it, and
    // every later get returns that same cached instance, even across threads.
    instance.sessionProvider = dagger.internal.DoubleCheck.lazy(sessionProvider);
    // Same lazy wrapping, so the Handler is obtained on the first handlerProvider.get() call, as
    // in BoomInfoAction and BoomJoinClickListener, and reused by later calls.
    instance.handlerProvider = dagger.internal.DoubleCheck.lazy(handlerProvider);
    // Unlike the two lazy fields above, the event bus is resolved now, so uiBusProvider is called
    // during injection.
    instance.eventBus = uiBusProvider.get();
  }

  /**
   * Arguments are forwarded in the same order to the private constructor. Because the two EventBus
   * providers share a type, swapping uiBusProvider and backgroundBusProvider would still compile
   * but would inject each bus into the other's place.
   */
  public static MembersInjector<BoomActivity> create(
      Provider<AnalyticsTracker> busProvider,
      Provider<EventBus> uiBusProvider,
      Provider<EventBus> backgroundBusProvider,
      Provider<Session> sessionProvider,
      Provider<ApplicationStateManager> accountProvider,
      Provider<ToastUtils> teamProvider,
      Provider<ErrorDrawableResolver> storeProvider,
      Provider<ConnectivityMonitor> userProvider,
      Provider<Variable<Session.ConnectionState>> sessionVariableProvider,
      Provider<ModelHolder> appProvider,
      Provider<AccessibilityAnnouncer> utilsProvider,
      Provider<ScopeUtils> imageProvider,
      Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> fragmentVariableProvider,
      Provider<ActivityUtils> appUtilsProvider,
      Provider<PermissionsUtils> permissionsProvider,
      Provider<CommonActions> navigationProvider,
      Provider<ConnectivityHelper> lifecycleProvider,
      Provider<MediaUtils> connectivityProvider, Provider<Handler> handlerProvider) {
    return new BoomActivityMembersInjector(
        busProvider,
        uiBusProvider,
        backgroundBusProvider,
        sessionProvider,
        accountProvider,
        teamProvider,
        storeProvider,
        userProvider,
        sessionVariableProvider,
        appProvider,
        utilsProvider,
        imageProvider,
        fragmentVariableProvider,
        appUtilsProvider,
        permissionsProvider,
        navigationProvider,
        lifecycleProvider,
        connectivityProvider, handlerProvider);
  }
}
