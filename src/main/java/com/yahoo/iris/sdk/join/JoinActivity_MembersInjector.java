package com.yahoo.iris.sdk.join;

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
import com.yahoo.iris.sdk.utils.injection.UserPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Member injector for JoinActivity: the inherited IrisActivity members first, then the
 * activity's own fields. The bus is resolved at injection time, the rest lazily.
 */
public final class JoinActivity_MembersInjector implements MembersInjector<JoinActivity> {
  private final Provider<AnalyticsTracker> analytics;
  private final Provider<EventBus> primaryBus;
  private final Provider<EventBus> secondaryBus;
  private final Provider<Session> session;
  private final Provider<ApplicationStateManager> accountManager;
  private final Provider<ToastUtils> toastUtils;
  private final Provider<ErrorDrawableResolver> drawableResolver;
  private final Provider<ConnectivityMonitor> connectivityMonitor;
  private final Provider<Variable<Session.ConnectionState>> connectionState;
  private final Provider<ModelHolder> modelHolder;
  private final Provider<AccessibilityAnnouncer> announcer;
  private final Provider<ScopeUtils> scopeUtils;
  private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> activityAction;
  private final Provider<ActivityUtils> activityUtils;
  private final Provider<PermissionsUtils> permissionsUtils;
  private final Provider<CommonActions> commonActions;
  private final Provider<ConnectivityHelper> connectivityHelper;
  private final Provider<MediaUtils> mediaUtils;
  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;
  private final Provider<ToastUtils> errorDialogProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * Each provider is stored as given. The asserts run only when assertions are enabled, so
   * otherwise a null provider gets through here and fails later, during injection or at the first
   * lazy get().
   */
  private JoinActivity_MembersInjector(Provider<AnalyticsTracker> analytics, Provider<EventBus> primaryBus, Provider<EventBus> secondaryBus, Provider<Session> session, Provider<ApplicationStateManager> accountManager, Provider<ToastUtils> toastUtils, Provider<ErrorDrawableResolver> drawableResolver, Provider<ConnectivityMonitor> connectivityMonitor, Provider<Variable<Session.ConnectionState>> connectionState, Provider<ModelHolder> modelHolder, Provider<AccessibilityAnnouncer> announcer, Provider<ScopeUtils> scopeUtils, Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> activityAction, Provider<ActivityUtils> activityUtils, Provider<PermissionsUtils> permissionsUtils, Provider<CommonActions> commonActions, Provider<ConnectivityHelper> connectivityHelper, Provider<MediaUtils> mediaUtils, Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<ToastUtils> errorDialogProvider, Provider<EventBus> eventBusProvider, Provider<Session> sessionProvider, Provider<UserPreferences> userPreferencesProvider) {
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
    assert toastUtils != null;
    this.toastUtils = toastUtils;
    assert drawableResolver != null;
    this.drawableResolver = drawableResolver;
    assert connectivityMonitor != null;
    this.connectivityMonitor = connectivityMonitor;
    assert connectionState != null;
    this.connectionState = connectionState;
    assert modelHolder != null;
    this.modelHolder = modelHolder;
    assert announcer != null;
    this.announcer = announcer;
    assert scopeUtils != null;
    this.scopeUtils = scopeUtils;
    assert activityAction != null;
    this.activityAction = activityAction;
    assert activityUtils != null;
    this.activityUtils = activityUtils;
    assert permissionsUtils != null;
    this.permissionsUtils = permissionsUtils;
    assert commonActions != null;
    this.commonActions = commonActions;
    assert connectivityHelper != null;
    this.connectivityHelper = connectivityHelper;
    assert mediaUtils != null;
    this.mediaUtils = mediaUtils;
    assert connectivityMonitorProvider != null;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    assert errorDialogProvider != null;
    this.errorDialogProvider = errorDialogProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert userPreferencesProvider != null;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public void injectMembers(JoinActivity instance) {
    // A null activity is rejected before any member is set, so injection never stops halfway
    // through.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited IrisActivity members are filled before the activity's own fields. Providers are
    // paired with inject methods purely by position, so move each provider together with its call
    // when editing.
    IrisActivityMembersInjector.injectAnalytics(instance, analytics);
    IrisActivityMembersInjector.injectDispatcher(instance, primaryBus);
    IrisActivityMembersInjector.injectScheduler(instance, secondaryBus);
    IrisActivityMembersInjector.injectSession(instance, session);
    IrisActivityMembersInjector.injectAccount(instance, accountManager);
    IrisActivityMembersInjector.injectNetwork(instance, toastUtils);
    IrisActivityMembersInjector.injectFeatures(instance, drawableResolver);
    IrisActivityMembersInjector.injectEventBus(instance, connectivityMonitor);
    IrisActivityMembersInjector.injectSessionVariable(instance, connectionState);
    IrisActivityMembersInjector.injectActivityTracker(instance, modelHolder);
    IrisActivityMembersInjector.injectUtils(instance, announcer);
    IrisActivityMembersInjector.injectStorage(instance, scopeUtils);
    IrisActivityMembersInjector.injectActions(instance, activityAction);
    IrisActivityMembersInjector.injectCrashReporter(instance, activityUtils);
    IrisActivityMembersInjector.injectPermissions(instance, permissionsUtils);
    IrisActivityMembersInjector.injectTelemetry(instance, commonActions);
    IrisActivityMembersInjector.injectResources(instance, connectivityHelper);
    IrisActivityMembersInjector.injectPreferences(instance, mediaUtils);
    // The ToastUtils provider also feeds the network-state member, as in the other activity injectors.
    IrisActivityMembersInjector.injectNetworkState(instance, toastUtils);
    // DoubleCheck.lazy calls the provider on the first get() and returns the cached value
    // afterwards. A new Lazy is made per injection, so the caching applies to one activity
    // instance.
    instance.connectivityMonitor = DoubleCheck.lazy(connectivityMonitorProvider);
    instance.errorDialogProvider = DoubleCheck.lazy(errorDialogProvider);
    // This is the only field resolved eagerly. The provider is called now, so a failure to build
    // the bus shows up during injection, and the field holds that one instance from then on.
    instance.eventBus12 = eventBusProvider.get();
    instance.sessionProvider5 = DoubleCheck.lazy(sessionProvider);
    instance.userPreferences = DoubleCheck.lazy(userPreferencesProvider);
  }

  /**
   * Several parameters share a type: three EventBus providers, two each for Session, ToastUtils
   * and ConnectivityMonitor. Swapping two of them still compiles, so keep the order identical to
   * the constructor's.
   */
  public static MembersInjector<JoinActivity> create(Provider<AnalyticsTracker> analytics, Provider<EventBus> primaryBus, Provider<EventBus> secondaryBus, Provider<Session> session, Provider<ApplicationStateManager> accountManager, Provider<ToastUtils> toastUtils, Provider<ErrorDrawableResolver> drawableResolver, Provider<ConnectivityMonitor> connectivityMonitor, Provider<Variable<Session.ConnectionState>> connectionState, Provider<ModelHolder> modelHolder, Provider<AccessibilityAnnouncer> announcer, Provider<ScopeUtils> scopeUtils, Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> activityAction, Provider<ActivityUtils> activityUtils, Provider<PermissionsUtils> permissionsUtils, Provider<CommonActions> commonActions, Provider<ConnectivityHelper> connectivityHelper, Provider<MediaUtils> mediaUtils, Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<ToastUtils> errorDialogProvider, Provider<EventBus> eventBusProvider, Provider<Session> sessionProvider, Provider<UserPreferences> userPreferencesProvider) {
    return new JoinActivity_MembersInjector(analytics, primaryBus, secondaryBus, session, accountManager, toastUtils, drawableResolver, connectivityMonitor, connectionState, modelHolder, announcer, scopeUtils, activityAction, activityUtils, permissionsUtils, commonActions, connectivityHelper, mediaUtils, connectivityMonitorProvider, errorDialogProvider, eventBusProvider, sessionProvider, userPreferencesProvider);
  }
}
