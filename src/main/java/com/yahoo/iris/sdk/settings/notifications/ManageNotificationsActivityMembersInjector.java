/*
 * Dagger members injector for ManageNotificationsActivity, built by create from eighteen providers
 * that the private constructor stores under field names of its own. injectMembers makes nineteen
 * calls to the static IrisActivityMembersInjector methods, passing one provider twice, to fill the
 * inherited fields. It then sets the activity's commonActionsLazy, toaster and eventBus to
 * DoubleCheck lazies over three of the same providers. Nothing changes after construction, so one
 * injector can serve any number of activities.
 */
package com.yahoo.iris.sdk.settings.notifications;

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
 * Dagger members injector for ManageNotificationsActivity, written in the shape of the other
 * activity injectors: the inherited IrisActivity fields, then the activity's own lazy fields.
 */
public final class ManageNotificationsActivityMembersInjector implements MembersInjector<ManageNotificationsActivity> {
  /**
   * Field names differ from the constructor parameter names, so the constructor body, not the
   * names, decides which argument lands in which field.
   */
  private final Provider<AnalyticsTracker> analytics;

  /**
   * eventBus and eventBusProvider are both Provider<EventBus>, filled from the second and third
   * constructor arguments in that order.
   */
  private final Provider<EventBus> eventBus;

  /**
   * This third-argument provider, not eventBus, is the one wrapped into the activity's own
   * eventBus field.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<Session> session;

  private final Provider<ApplicationStateManager> applicationStateManagerProvider;

  /**
   * Used three times: by injectNetwork, by injectNetworkState and for the activity's toaster
   * field.
   */
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<ErrorDrawableResolver> errorDrawableResolverProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  private final Provider<Variable<Session.ConnectionState>> sessionVariable;

  private final Provider<ModelHolder> modelHolderProvider;

  private final Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;

  private final Provider<ScopeUtils> scopeUtilsProvider;

  private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> activityStarterVariable;

  private final Provider<ActivityUtils> activityUtilsProvider;

  private final Provider<PermissionsUtils> permissionsUtils;

  /**
   * Feeds both injectTelemetry and the activity's commonActionsLazy field.
   */
  private final Provider<CommonActions> commonActionsProvider;

  private final Provider<ConnectivityHelper> connectivityHelperProvider;

  private final Provider<MediaUtils> mediaUtilsProvider;

  /**
   * Fills the inherited IrisActivity fields first, then the activity's own lazy fields. Each
   * provider goes to the inject method at the same position in the shown list.
   */
  @Override
  public final void injectMembers(ManageNotificationsActivity instance) {
    // A null target fails fast with an explicit message instead of failing later inside a static
    // inject call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    IrisActivityMembersInjector.injectAnalytics(instance, this.analytics);
    // The second constructor argument goes to injectDispatcher and the third to injectScheduler.
    // Since both are EventBus providers, the compiler cannot catch these two being swapped.
    IrisActivityMembersInjector.injectDispatcher(instance, this.eventBus);
    IrisActivityMembersInjector.injectScheduler(instance, this.eventBusProvider);
    // Each static call receives the provider itself, not a value, so what the inherited field
    // holds and when it resolves is up to IrisActivityMembersInjector.
    IrisActivityMembersInjector.injectSession(instance, this.session);
    IrisActivityMembersInjector.injectAccount(instance, this.applicationStateManagerProvider);
    IrisActivityMembersInjector.injectNetwork(instance, this.toastUtilsProvider);
    IrisActivityMembersInjector.injectFeatures(instance, this.errorDrawableResolverProvider);
    IrisActivityMembersInjector.injectEventBus(instance, this.connectivityMonitorProvider);
    IrisActivityMembersInjector.injectSessionVariable(instance, this.sessionVariable);
    IrisActivityMembersInjector.injectActivityTracker(instance, this.modelHolderProvider);
    IrisActivityMembersInjector.injectUtils(instance, this.accessibilityAnnouncerProvider);
    IrisActivityMembersInjector.injectStorage(instance, this.scopeUtilsProvider);
    IrisActivityMembersInjector.injectActions(instance, this.activityStarterVariable);
    IrisActivityMembersInjector.injectCrashReporter(instance, this.activityUtilsProvider);
    IrisActivityMembersInjector.injectPermissions(instance, this.permissionsUtils);
    IrisActivityMembersInjector.injectTelemetry(instance, this.commonActionsProvider);
    IrisActivityMembersInjector.injectResources(instance, this.connectivityHelperProvider);
    IrisActivityMembersInjector.injectPreferences(instance, this.mediaUtilsProvider);
    // toastUtilsProvider is passed a second time here, so injectNetwork and injectNetworkState both receive
    // the same ToastUtils provider.
    IrisActivityMembersInjector.injectNetworkState(instance, this.toastUtilsProvider);
    // The activity's own fields reuse the CommonActions, ToastUtils and EventBus providers above.
    instance.commonActionsLazy = dagger.internal.DoubleCheck.lazy(this.commonActionsProvider);
    instance.toaster = dagger.internal.DoubleCheck.lazy(this.toastUtilsProvider);
    // This lazy comes from eventBusProvider, the third argument, not from the provider given to
    // injectDispatcher. onCreate and onDestroy both read this one lazy, whose cached value means
    // they register and unregister on the same bus.
    instance.eventBus = dagger.internal.DoubleCheck.lazy(this.eventBusProvider);
  }

  /**
   * Private so that instances come only from create(). The order of the parameters must match the
   * order in create() exactly, because the two EventBus providers share a type and a swap would
   * still compile.
   */
  private ManageNotificationsActivityMembersInjector(Provider<AnalyticsTracker> analyticsProvider, Provider<EventBus> eventBusProvider2, Provider<EventBus> eventBusProvider3, Provider<Session> sessionProvider, Provider<ApplicationStateManager> accountManagerProvider, Provider<ToastUtils> teamStoreProvider, Provider<ErrorDrawableResolver> photoLoaderProvider, Provider<ConnectivityMonitor> clockProvider, Provider<Variable<Session.ConnectionState>> sessionVariableProvider, Provider<ModelHolder> appComponentProvider, Provider<AccessibilityAnnouncer> utilsComponentProvider, Provider<ScopeUtils> navigatorProvider, Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> activityStarterVariableProvider, Provider<ActivityUtils> preferencesProvider, Provider<PermissionsUtils> permissionsUtilsProvider, Provider<CommonActions> dialogUtilsProvider, Provider<ConnectivityHelper> fileUtilsProvider, Provider<MediaUtils> imageUtilsProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails only when it is used.
    assert analyticsProvider != null;
    this.analytics = analyticsProvider;
    assert eventBusProvider2 != null;
    this.eventBus = eventBusProvider2;
    assert eventBusProvider3 != null;
    this.eventBusProvider = eventBusProvider3;
    assert sessionProvider != null;
    this.session = sessionProvider;
    assert accountManagerProvider != null;
    this.applicationStateManagerProvider = accountManagerProvider;
    assert teamStoreProvider != null;
    // The ToastUtils provider arrives as teamStoreProvider and is stored as toastUtilsProvider,
    // which injectMembers uses three times.
    this.toastUtilsProvider = teamStoreProvider;
    assert photoLoaderProvider != null;
    this.errorDrawableResolverProvider = photoLoaderProvider;
    assert clockProvider != null;
    this.connectivityMonitorProvider = clockProvider;
    assert sessionVariableProvider != null;
    this.sessionVariable = sessionVariableProvider;
    assert appComponentProvider != null;
    // The ModelHolder provider arrives as appComponentProvider and is later passed to
    // injectActivityTracker.
    this.modelHolderProvider = appComponentProvider;
    assert utilsComponentProvider != null;
    this.accessibilityAnnouncerProvider = utilsComponentProvider;
    assert navigatorProvider != null;
    // The ScopeUtils provider arrives as navigatorProvider and is later passed to injectStorage.
    this.scopeUtilsProvider = navigatorProvider;
    assert activityStarterVariableProvider != null;
    this.activityStarterVariable = activityStarterVariableProvider;
    assert preferencesProvider != null;
    // The ActivityUtils provider arrives as preferencesProvider and is later passed to
    // injectCrashReporter.
    this.activityUtilsProvider = preferencesProvider;
    assert permissionsUtilsProvider != null;
    this.permissionsUtils = permissionsUtilsProvider;
    assert dialogUtilsProvider != null;
    // The CommonActions provider arrives as dialogUtilsProvider.
    this.commonActionsProvider = dialogUtilsProvider;
    assert fileUtilsProvider != null;
    this.connectivityHelperProvider = fileUtilsProvider;
    assert imageUtilsProvider != null;
    // Every field is final and set exactly once in this constructor, so the injector cannot change
    // after create returns.
    this.mediaUtilsProvider = imageUtilsProvider;
  }

  /**
   * Static factory used by the component. It forwards all eighteen providers in unchanged order.
   */
  public static MembersInjector<ManageNotificationsActivity> create(Provider<AnalyticsTracker> analyticsProvider, Provider<EventBus> eventBusProvider2, Provider<EventBus> eventBusProvider3, Provider<Session> sessionProvider, Provider<ApplicationStateManager> accountManagerProvider, Provider<ToastUtils> teamStoreProvider, Provider<ErrorDrawableResolver> photoLoaderProvider, Provider<ConnectivityMonitor> clockProvider, Provider<Variable<Session.ConnectionState>> sessionVariableProvider, Provider<ModelHolder> appComponentProvider, Provider<AccessibilityAnnouncer> utilsComponentProvider, Provider<ScopeUtils> navigatorProvider, Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> activityStarterVariableProvider, Provider<ActivityUtils> preferencesProvider, Provider<PermissionsUtils> permissionsUtilsProvider, Provider<CommonActions> dialogUtilsProvider, Provider<ConnectivityHelper> fileUtilsProvider, Provider<MediaUtils> imageUtilsProvider) {
    // Each parameter keeps its position in the constructor call. For example, the sixth argument,
    // a ToastUtils provider, becomes toastUtilsProvider, and the second and third, both EventBus
    // providers, become eventBus and eventBusProvider.
    return new ManageNotificationsActivityMembersInjector(analyticsProvider, eventBusProvider2, eventBusProvider3, sessionProvider, accountManagerProvider, teamStoreProvider, photoLoaderProvider, clockProvider, sessionVariableProvider, appComponentProvider, utilsComponentProvider, navigatorProvider, activityStarterVariableProvider, preferencesProvider, permissionsUtilsProvider, dialogUtilsProvider, fileUtilsProvider, imageUtilsProvider);
  }
}
