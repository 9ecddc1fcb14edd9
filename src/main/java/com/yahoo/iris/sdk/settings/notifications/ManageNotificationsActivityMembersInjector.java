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
   * Field names match neither the types they hold nor the inject methods they feed; for example,
   * clock holds the ConnectivityMonitor provider. Follow each provider by its constructor
   * position, not by its field name.
   */
  private final Provider<AnalyticsTracker> analytics;

  /**
   * The first of two separate EventBus providers. It goes only to injectDispatcher.
   */
  private final Provider<EventBus> eventBus;

  /**
   * The second EventBus provider. It feeds injectScheduler and also the activity's own eventBus
   * field, on which the activity registers its listener.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<Session> session;

  private final Provider<ApplicationStateManager> accountManager;

  /**
   * Holds the ToastUtils provider. It is used three times: by injectNetwork, by injectNetworkState
   * and for the activity's toaster field.
   */
  private final Provider<ToastUtils> teamStore;

  private final Provider<ErrorDrawableResolver> photoLoader;

  private final Provider<ConnectivityMonitor> clock;

  private final Provider<Variable<Session.ConnectionState>> sessionVariable;

  private final Provider<ModelHolder> appComponent;

  private final Provider<AccessibilityAnnouncer> utilsComponent;

  private final Provider<ScopeUtils> navigator;

  private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> activityStarterVariable;

  private final Provider<ActivityUtils> preferences;

  private final Provider<PermissionsUtils> permissionsUtils;

  /**
   * Holds the CommonActions provider. Besides injectTelemetry, it backs the activity's
   * teamNotificationSettings field, which stores the mute durations.
   */
  private final Provider<CommonActions> dialogUtils;

  private final Provider<ConnectivityHelper> fileUtils;

  private final Provider<MediaUtils> imageUtils;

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
    // This class never calls get() on a provider. Creating the values is left to the inject
    // methods and to the Lazy wrappers at the end.
    IrisActivityMembersInjector.injectAnalytics(instance, this.analytics);
    IrisActivityMembersInjector.injectDispatcher(instance, this.eventBus);
    IrisActivityMembersInjector.injectScheduler(instance, this.eventBusProvider);
    IrisActivityMembersInjector.injectSession(instance, this.session);
    IrisActivityMembersInjector.injectAccount(instance, this.accountManager);
    IrisActivityMembersInjector.injectNetwork(instance, this.teamStore);
    IrisActivityMembersInjector.injectFeatures(instance, this.photoLoader);
    IrisActivityMembersInjector.injectEventBus(instance, this.clock);
    IrisActivityMembersInjector.injectSessionVariable(instance, this.sessionVariable);
    IrisActivityMembersInjector.injectActivityTracker(instance, this.appComponent);
    IrisActivityMembersInjector.injectUtils(instance, this.utilsComponent);
    IrisActivityMembersInjector.injectStorage(instance, this.navigator);
    IrisActivityMembersInjector.injectActions(instance, this.activityStarterVariable);
    IrisActivityMembersInjector.injectCrashReporter(instance, this.preferences);
    IrisActivityMembersInjector.injectPermissions(instance, this.permissionsUtils);
    IrisActivityMembersInjector.injectTelemetry(instance, this.dialogUtils);
    IrisActivityMembersInjector.injectResources(instance, this.fileUtils);
    IrisActivityMembersInjector.injectPreferences(instance, this.imageUtils);
    // teamStore is passed a second time here, so injectNetwork and injectNetworkState both receive
    // the same ToastUtils provider.
    IrisActivityMembersInjector.injectNetworkState(instance, this.teamStore);
    // The activity's own fields reuse the CommonActions, ToastUtils and EventBus providers above.
    instance.teamNotificationSettings = dagger.internal.DoubleCheck.lazy(this.dialogUtils);
    instance.toaster = dagger.internal.DoubleCheck.lazy(this.teamStore);
    // The eventBus field comes from the third constructor argument, the same provider that
    // injectScheduler receives, not from the one given to injectDispatcher.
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
    this.accountManager = accountManagerProvider;
    assert teamStoreProvider != null;
    this.teamStore = teamStoreProvider;
    assert photoLoaderProvider != null;
    this.photoLoader = photoLoaderProvider;
    assert clockProvider != null;
    this.clock = clockProvider;
    assert sessionVariableProvider != null;
    this.sessionVariable = sessionVariableProvider;
    assert appComponentProvider != null;
    this.appComponent = appComponentProvider;
    assert utilsComponentProvider != null;
    this.utilsComponent = utilsComponentProvider;
    assert navigatorProvider != null;
    this.navigator = navigatorProvider;
    assert activityStarterVariableProvider != null;
    this.activityStarterVariable = activityStarterVariableProvider;
    assert preferencesProvider != null;
    this.preferences = preferencesProvider;
    assert permissionsUtilsProvider != null;
    this.permissionsUtils = permissionsUtilsProvider;
    assert dialogUtilsProvider != null;
    this.dialogUtils = dialogUtilsProvider;
    assert fileUtilsProvider != null;
    this.fileUtils = fileUtilsProvider;
    assert imageUtilsProvider != null;
    this.imageUtils = imageUtilsProvider;
  }

  /**
   * Static factory used by the component. It forwards all eighteen providers in unchanged order.
   */
  public static MembersInjector<ManageNotificationsActivity> create(Provider<AnalyticsTracker> analyticsProvider, Provider<EventBus> eventBusProvider2, Provider<EventBus> eventBusProvider3, Provider<Session> sessionProvider, Provider<ApplicationStateManager> accountManagerProvider, Provider<ToastUtils> teamStoreProvider, Provider<ErrorDrawableResolver> photoLoaderProvider, Provider<ConnectivityMonitor> clockProvider, Provider<Variable<Session.ConnectionState>> sessionVariableProvider, Provider<ModelHolder> appComponentProvider, Provider<AccessibilityAnnouncer> utilsComponentProvider, Provider<ScopeUtils> navigatorProvider, Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> activityStarterVariableProvider, Provider<ActivityUtils> preferencesProvider, Provider<PermissionsUtils> permissionsUtilsProvider, Provider<CommonActions> dialogUtilsProvider, Provider<ConnectivityHelper> fileUtilsProvider, Provider<MediaUtils> imageUtilsProvider) {
    // An injector keeps only its final providers and no per-activity state, so one instance can
    // inject every ManageNotificationsActivity it is given.
    return new ManageNotificationsActivityMembersInjector(analyticsProvider, eventBusProvider2, eventBusProvider3, sessionProvider, accountManagerProvider, teamStoreProvider, photoLoaderProvider, clockProvider, sessionVariableProvider, appComponentProvider, utilsComponentProvider, navigatorProvider, activityStarterVariableProvider, preferencesProvider, permissionsUtilsProvider, dialogUtilsProvider, fileUtilsProvider, imageUtilsProvider);
  }
}
