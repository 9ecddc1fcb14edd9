/*
 * Dagger members injector for NewChannelActivity that holds eighteen providers. injectMembers
 * first passes providers to static IrisActivityMembersInjector helpers for the inherited fields,
 * then sets the activity's own session, iconUtils and eventBus14. create and the private
 * constructor only store the providers in parameter order. Some providers feed more than one
 * field, so the mapping in injectMembers is the place to check when changing wiring.
 */
package com.yahoo.iris.sdk.new_channel;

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

/** Dependency injector for {@link NewChannelActivity} */
public final class NewChannelActivityInjector implements dagger.MembersInjector {
  /**
   * Fixed at true, so every null check in the constructor is skipped and a null provider is stored
   * unchecked.
   */
  private static final boolean assertionsOff = true;
  /**
   * AnalyticsTracker provider, used only by injectAnalytics.
   */
  private final javax.inject.Provider<AnalyticsTracker> sessionUtilsProvider;
  /**
   * EventBus provider, used only by injectDispatcher.
   */
  private final javax.inject.Provider<EventBus> primaryBusProvider;
  /**
   * EventBus provider used by injectScheduler and also, wrapped lazily, for the eventBus14 field.
   */
  private final javax.inject.Provider<EventBus> secondaryBusProvider;
  /**
   * Session provider read twice per injection: once by injectSession and once directly for
   * target.session.
   */
  private final javax.inject.Provider<Session> sessionProvider;
  /**
   * ApplicationStateManager provider, used only by injectAccount.
   */
  private final javax.inject.Provider<ApplicationStateManager> accountProvider;
  /**
   * ToastUtils provider shared by injectNetwork, injectNetworkState and the lazy iconUtils field.
   */
  private final javax.inject.Provider<ToastUtils> toastProvider;
  /**
   * ErrorDrawableResolver provider, used only by injectFeatures.
   */
  private final javax.inject.Provider<ErrorDrawableResolver> themeProvider;
  /**
   * ConnectivityMonitor provider, passed to injectEventBus.
   */
  private final javax.inject.Provider<ConnectivityMonitor> edProvider;
  /**
   * Provider of the session connection-state Variable, passed to injectSessionVariable.
   */
  private final javax.inject.Provider<Variable<Session.ConnectionState>> sessionStateProvider;
  /**
   * ModelHolder provider, passed to injectActivityTracker.
   */
  private final javax.inject.Provider<ModelHolder> appComponentProvider;
  /**
   * AccessibilityAnnouncer provider, passed to injectUtils.
   */
  private final javax.inject.Provider<AccessibilityAnnouncer> utilsProvider;
  /**
   * ScopeUtils provider, passed to injectStorage.
   */
  private final javax.inject.Provider<ScopeUtils> fuProvider;
  /**
   * Provider of the Variable that holds a FragmentActivity action, passed to injectActions.
   */
  private final javax.inject.Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> fragmentPusherProvider;
  /**
   * ActivityUtils provider, passed to injectCrashReporter.
   */
  private final javax.inject.Provider<ActivityUtils> oProvider;
  /**
   * PermissionsUtils provider, passed to injectPermissions.
   */
  private final javax.inject.Provider<PermissionsUtils> permissionsProvider;
  /**
   * CommonActions provider, passed to injectTelemetry.
   */
  private final javax.inject.Provider<CommonActions> ahProvider;
  /**
   * ConnectivityHelper provider, passed to injectResources.
   */
  private final javax.inject.Provider<ConnectivityHelper> bgProvider;
  /**
   * MediaUtils provider, passed to injectPreferences.
   */
  private final javax.inject.Provider<MediaUtils> coProvider;

  @Override
  public final void injectMembers(final Object instance) {
    // Casting null succeeds in Java, so the explicit check below is what rejects a null instance,
    // with a message.
    final NewChannelActivity target = (NewChannelActivity) instance;
    if (target == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled through the shared static helpers before this class's own fields
    // are set.
    IrisActivityMembersInjector.injectAnalytics(target, sessionUtilsProvider);
    IrisActivityMembersInjector.injectDispatcher(target, primaryBusProvider);
    IrisActivityMembersInjector.injectScheduler(target, secondaryBusProvider);
    IrisActivityMembersInjector.injectSession(target, sessionProvider);
    IrisActivityMembersInjector.injectAccount(target, accountProvider);
    IrisActivityMembersInjector.injectNetwork(target, toastProvider);
    IrisActivityMembersInjector.injectFeatures(target, themeProvider);
    IrisActivityMembersInjector.injectEventBus(target, edProvider);
    IrisActivityMembersInjector.injectSessionVariable(target, sessionStateProvider);
    IrisActivityMembersInjector.injectActivityTracker(target, appComponentProvider);
    IrisActivityMembersInjector.injectUtils(target, utilsProvider);
    IrisActivityMembersInjector.injectStorage(target, fuProvider);
    IrisActivityMembersInjector.injectActions(target, fragmentPusherProvider);
    IrisActivityMembersInjector.injectCrashReporter(target, oProvider);
    IrisActivityMembersInjector.injectPermissions(target, permissionsProvider);
    IrisActivityMembersInjector.injectTelemetry(target, ahProvider);
    IrisActivityMembersInjector.injectResources(target, bgProvider);
    IrisActivityMembersInjector.injectPreferences(target, coProvider);
    // toastProvider goes to a second helper here, after injectNetwork has already received it.
    IrisActivityMembersInjector.injectNetworkState(target, toastProvider);
    // get() is called now, so session holds the instance the provider returns at injection time
    // rather than a lazy handle.
    target.session = sessionProvider.get();
    // DoubleCheck.lazy defers creating ToastUtils until the first get() and returns that same
    // instance afterwards; the error handlers call get() on it.
    target.iconUtils = dagger.internal.DoubleCheck.lazy(toastProvider);
    // Resolved lazily and cached like iconUtils, from the same provider that injectScheduler
    // received.
    target.eventBus14 = dagger.internal.DoubleCheck.lazy(secondaryBusProvider);
  }

  /**
   * Two parameters share the type Provider<EventBus>, so swapping primaryBusProvider and
   * secondaryBusProvider at a call site would still compile.
   */
  private NewChannelActivityInjector(
      final javax.inject.Provider<AnalyticsTracker> sessionUtilsProvider, final javax.inject.Provider<EventBus> primaryBusProvider,
      final javax.inject.Provider<EventBus> secondaryBusProvider, final javax.inject.Provider<Session> sessionProvider,
      final javax.inject.Provider<ApplicationStateManager> accountProvider, final javax.inject.Provider<ToastUtils> toastProvider,
      final javax.inject.Provider<ErrorDrawableResolver> themeProvider, final javax.inject.Provider<ConnectivityMonitor> edProvider,
      final javax.inject.Provider<Variable<Session.ConnectionState>> sessionStateProvider,
      final javax.inject.Provider<ModelHolder> appComponentProvider, final javax.inject.Provider<AccessibilityAnnouncer> utilsProvider,
      final javax.inject.Provider<ScopeUtils> fuProvider,
      final javax.inject.Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> fragmentPusherProvider,
      final javax.inject.Provider<ActivityUtils> oProvider, final javax.inject.Provider<PermissionsUtils> permissionsProvider,
      final javax.inject.Provider<CommonActions> ahProvider, final javax.inject.Provider<ConnectivityHelper> bgProvider,
      final javax.inject.Provider<MediaUtils> coProvider) {
    if (!assertionsOff && sessionUtilsProvider == null) {
      throw new AssertionError();
    }
    this.sessionUtilsProvider = sessionUtilsProvider;
    if (!assertionsOff && primaryBusProvider == null) {
      throw new AssertionError();
    }
    this.primaryBusProvider = primaryBusProvider;
    if (!assertionsOff && secondaryBusProvider == null) {
      throw new AssertionError();
    }
    this.secondaryBusProvider = secondaryBusProvider;
    if (!assertionsOff && sessionProvider == null) {
      throw new AssertionError();
    }
    this.sessionProvider = sessionProvider;
    if (!assertionsOff && accountProvider == null) {
      throw new AssertionError();
    }
    this.accountProvider = accountProvider;
    if (!assertionsOff && toastProvider == null) {
      throw new AssertionError();
    }
    this.toastProvider = toastProvider;
    if (!assertionsOff && themeProvider == null) {
      throw new AssertionError();
    }
    this.themeProvider = themeProvider;
    if (!assertionsOff && edProvider == null) {
      throw new AssertionError();
    }
    this.edProvider = edProvider;
    if (!assertionsOff && sessionStateProvider == null) {
      throw new AssertionError();
    }
    this.sessionStateProvider = sessionStateProvider;
    if (!assertionsOff && appComponentProvider == null) {
      throw new AssertionError();
    }
    this.appComponentProvider = appComponentProvider;
    if (!assertionsOff && utilsProvider == null) {
      throw new AssertionError();
    }
    this.utilsProvider = utilsProvider;
    if (!assertionsOff && fuProvider == null) {
      throw new AssertionError();
    }
    this.fuProvider = fuProvider;
    if (!assertionsOff && fragmentPusherProvider == null) {
      throw new AssertionError();
    }
    this.fragmentPusherProvider = fragmentPusherProvider;
    if (!assertionsOff && oProvider == null) {
      throw new AssertionError();
    }
    this.oProvider = oProvider;
    if (!assertionsOff && permissionsProvider == null) {
      throw new AssertionError();
    }
    this.permissionsProvider = permissionsProvider;
    if (!assertionsOff && ahProvider == null) {
      throw new AssertionError();
    }
    this.ahProvider = ahProvider;
    if (!assertionsOff && bgProvider == null) {
      throw new AssertionError();
    }
    this.bgProvider = bgProvider;
    if (!assertionsOff && coProvider == null) {
      throw new AssertionError();
    }
    this.coProvider = coProvider;
  }

  /** Creates the injector from its providers. */
  public static dagger.MembersInjector<NewChannelActivity> create(
      final javax.inject.Provider<AnalyticsTracker> sessionUtilsProvider, final javax.inject.Provider<EventBus> primaryBusProvider,
      final javax.inject.Provider<EventBus> secondaryBusProvider, final javax.inject.Provider<Session> sessionProvider,
      final javax.inject.Provider<ApplicationStateManager> accountProvider, final javax.inject.Provider<ToastUtils> toastProvider,
      final javax.inject.Provider<ErrorDrawableResolver> themeProvider, final javax.inject.Provider<ConnectivityMonitor> edProvider,
      final javax.inject.Provider<Variable<Session.ConnectionState>> sessionStateProvider,
      final javax.inject.Provider<ModelHolder> appComponentProvider, final javax.inject.Provider<AccessibilityAnnouncer> utilsProvider,
      final javax.inject.Provider<ScopeUtils> fuProvider,
      final javax.inject.Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> fragmentPusherProvider,
      final javax.inject.Provider<ActivityUtils> oProvider, final javax.inject.Provider<PermissionsUtils> permissionsProvider,
      final javax.inject.Provider<CommonActions> ahProvider, final javax.inject.Provider<ConnectivityHelper> bgProvider,
      final javax.inject.Provider<MediaUtils> coProvider) {
    // Arguments are forwarded by position, so this order must stay identical to the constructor's
    // parameter list.
    return new NewChannelActivityInjector(sessionUtilsProvider, primaryBusProvider, secondaryBusProvider,
        sessionProvider, accountProvider, toastProvider, themeProvider, edProvider, sessionStateProvider,
        appComponentProvider, utilsProvider, fuProvider, fragmentPusherProvider, oProvider, permissionsProvider,
        ahProvider, bgProvider, coProvider);
  }
}
