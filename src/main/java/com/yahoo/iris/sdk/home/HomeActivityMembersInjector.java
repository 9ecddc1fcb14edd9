/*
 * Dagger members injector for HomeActivity that holds twenty-four providers and fills the activity
 * in two phases. First it hands providers to the static helpers of IrisActivityMembersInjector,
 * each taking the activity and one provider. Then it sets HomeActivity's own fields: session
 * directly from its provider, the rest as DoubleCheck.lazy wrappers that create their value on
 * first get(). Several providers feed more than one field, so one source can reach the activity
 * under different names in both phases.
 */
package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.IrisActivityMembersInjector;
import com.yahoo.iris.sdk.ModelHolder;
import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.ConnectivityMonitor;
import com.yahoo.iris.sdk.utils.DocsPadStarter;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.GifMediaConverter;
import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.PermissionsUtils;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.TelemetryUtils;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {

  /**
   * Each provider is stored once at construction and read on every injectMembers call. Only its
   * argument position in create() decides what it holds; the field name does not.
   */
  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Both this and eventBusProvider are Provider<EventBus>, so the compiler cannot catch them being
   * swapped in create(). This one feeds injectDispatcher and stickyEventBus; eventBusProvider
   * feeds injectScheduler and eventBus.
   */
  private final Provider<EventBus> subscriptionBusProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * The only provider read eagerly: injectMembers calls get() on it for the session field, besides
   * passing it to injectSession.
   */
  private final Provider<Session> sessionProvider;

  private final Provider<ApplicationStateManager> applicationStateProvider;

  /**
   * Used three times: passed to injectNetwork and to injectNetworkState, and wrapped as the
   * windowUtils field.
   */
  private final Provider<ToastUtils> toastProvider;

  /**
   * Feeds both injectFeatures and the activity's own errorDrawableResolver field.
   */
  private final Provider<ErrorDrawableResolver> errorDrawableResolverProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  /**
   * Provider of the session's connection-state Variable, the same type ConnectivityHelper
   * observes; passed only to injectSessionVariable.
   */
  private final Provider<Variable<com.yahoo.iris.lib.Session.ConnectionState>> sessionStateProvider;

  private final Provider<ModelHolder> modelHolderProvider;

  private final Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;

  /**
   * Feeds injectStorage and the scopeUtils field.
   */
  private final Provider<ScopeUtils> scopeUtilsProvider;

  /**
   * Provides a Variable of Action1 callbacks typed on FragmentActivity; handed only to
   * injectActions.
   */
  private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> fragmentListenersProvider;

  private final Provider<ActivityUtils> activityUtilsProvider;

  private final Provider<PermissionsUtils> permissionsUtilsProvider;

  /**
   * Feeds injectTelemetry as well as the commonActions field.
   */
  private final Provider<CommonActions> commonActionsProvider;

  /**
   * The utils-package ConnectivityHelper, not the home one; passed to injectResources.
   */
  private final Provider<com.yahoo.iris.sdk.utils.ConnectivityHelper> connectivityHelperProvider;

  private final Provider<MediaUtils> mediaUtilsProvider;

  /**
   * This and the five providers after it feed only HomeActivity's own lazy fields, never the
   * IrisActivityMembersInjector helpers.
   */
  private final Provider<AccountCredentialsManager.AccountHolder> accountHolderProvider;

  private final Provider<GifMediaConverter> gifMediaConverterProvider;

  private final Provider<GlobalPreferences> globalPreferencesProvider;

  private final Provider<ThreadUtils> threadUtilsProvider;

  private final Provider<TelemetryUtils> telemetryUtilsProvider;

  private final Provider<DocsPadStarter> docsPadStarterProvider;

  @Override
  public final void injectMembers(HomeActivity instance) {
    // A null target fails before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Phase one pairs helpers with providers by position, so helper and provider names need not
    // match: injectResources takes the connectivity helper, and injectPreferences takes the media
    // utils.
    IrisActivityMembersInjector.injectAnalytics(instance, analyticsProvider);

    IrisActivityMembersInjector.injectDispatcher(instance, subscriptionBusProvider);

    IrisActivityMembersInjector.injectScheduler(instance, eventBusProvider);

    IrisActivityMembersInjector.injectSession(instance, sessionProvider);

    IrisActivityMembersInjector.injectAccount(instance, applicationStateProvider);

    IrisActivityMembersInjector.injectNetwork(instance, toastProvider);

    IrisActivityMembersInjector.injectFeatures(instance, errorDrawableResolverProvider);

    IrisActivityMembersInjector.injectEventBus(instance, connectivityMonitorProvider);

    IrisActivityMembersInjector.injectSessionVariable(instance, sessionStateProvider);

    IrisActivityMembersInjector.injectActivityTracker(instance, modelHolderProvider);

    IrisActivityMembersInjector.injectUtils(instance, accessibilityAnnouncerProvider);

    IrisActivityMembersInjector.injectStorage(instance, scopeUtilsProvider);

    IrisActivityMembersInjector.injectActions(instance, fragmentListenersProvider);

    IrisActivityMembersInjector.injectCrashReporter(instance, activityUtilsProvider);

    IrisActivityMembersInjector.injectPermissions(instance, permissionsUtilsProvider);

    IrisActivityMembersInjector.injectTelemetry(instance, commonActionsProvider);

    IrisActivityMembersInjector.injectResources(instance, connectivityHelperProvider);

    IrisActivityMembersInjector.injectPreferences(instance, mediaUtilsProvider);

    IrisActivityMembersInjector.injectNetworkState(instance, toastProvider);

    // Phase two fills HomeActivity's own fields. Each DoubleCheck.lazy call makes a new wrapper
    // that calls its provider on the first get() and returns that same value afterwards for this
    // activity.
    instance.errorDrawableResolver = dagger.internal.DoubleCheck.lazy(errorDrawableResolverProvider);

    instance.windowUtils = dagger.internal.DoubleCheck.lazy(toastProvider);

    // Eager: the Session is fetched now, during injection, so its provider must be able to supply
    // one when the activity is injected.
    instance.session = sessionProvider.get();

    instance.accountManager = dagger.internal.DoubleCheck.lazy(accountHolderProvider);

    instance.gifMediaConverter = dagger.internal.DoubleCheck.lazy(gifMediaConverterProvider);

    instance.commonActions = dagger.internal.DoubleCheck.lazy(commonActionsProvider);

    instance.eventBus = dagger.internal.DoubleCheck.lazy(eventBusProvider);

    instance.stickyEventBus = dagger.internal.DoubleCheck.lazy(subscriptionBusProvider);

    instance.globalPreferences = dagger.internal.DoubleCheck.lazy(globalPreferencesProvider);

    // Despite the Provider suffix, handlerProvider, telemetryProvider and docspadProvider receive
    // Lazy wrappers, so each returns the same instance on every get().
    instance.handlerProvider = dagger.internal.DoubleCheck.lazy(threadUtilsProvider);

    instance.scopeUtils = dagger.internal.DoubleCheck.lazy(scopeUtilsProvider);

    instance.telemetryProvider = dagger.internal.DoubleCheck.lazy(telemetryUtilsProvider);

    instance.docspadProvider = dagger.internal.DoubleCheck.lazy(docsPadStarterProvider);

  }

  /**
   * Private, so create() is the only entry. create() forwards its arguments positionally, so this
   * parameter order must match create()'s exactly.
   */
  private HomeActivityMembersInjector(Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventBus> subscriptionBusProvider,
      Provider<EventBus> eventBusProvider, Provider<Session> sessionProvider,
      Provider<ApplicationStateManager> applicationStateProvider, Provider<ToastUtils> toastProvider,
      Provider<ErrorDrawableResolver> errorDrawableResolverProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<Variable<com.yahoo.iris.lib.Session.ConnectionState>> sessionStateProvider,
      Provider<ModelHolder> modelHolderProvider,
      Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider, Provider<ScopeUtils> scopeUtilsProvider,
      Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> fragmentListenersProvider,
      Provider<ActivityUtils> activityUtilsProvider, Provider<PermissionsUtils> permissionsUtilsProvider,
      Provider<CommonActions> commonActionsProvider,
      Provider<com.yahoo.iris.sdk.utils.ConnectivityHelper> connectivityHelperProvider,
      Provider<MediaUtils> mediaUtilsProvider, Provider<AccountCredentialsManager.AccountHolder> accountHolderProvider,
      Provider<GifMediaConverter> gifMediaConverterProvider,
      Provider<GlobalPreferences> globalPreferencesProvider, Provider<ThreadUtils> threadUtilsProvider,
      Provider<TelemetryUtils> telemetryUtilsProvider, Provider<DocsPadStarter> docsPadStarterProvider) {    
    // These asserts run only with assertions enabled; otherwise null providers are stored
    // unchecked.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert subscriptionBusProvider != null;
    this.subscriptionBusProvider = subscriptionBusProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert applicationStateProvider != null;
    this.applicationStateProvider = applicationStateProvider;
    assert toastProvider != null;
    this.toastProvider = toastProvider;
    assert errorDrawableResolverProvider != null;
    this.errorDrawableResolverProvider = errorDrawableResolverProvider;
    assert connectivityMonitorProvider != null;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    assert sessionStateProvider != null;
    this.sessionStateProvider = sessionStateProvider;
    assert modelHolderProvider != null;
    this.modelHolderProvider = modelHolderProvider;
    assert accessibilityAnnouncerProvider != null;
    this.accessibilityAnnouncerProvider = accessibilityAnnouncerProvider;
    assert scopeUtilsProvider != null;
    this.scopeUtilsProvider = scopeUtilsProvider;
    assert fragmentListenersProvider != null;
    this.fragmentListenersProvider = fragmentListenersProvider;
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
    assert accountHolderProvider != null;
    this.accountHolderProvider = accountHolderProvider;
    assert gifMediaConverterProvider != null;
    this.gifMediaConverterProvider = gifMediaConverterProvider;
    assert globalPreferencesProvider != null;
    this.globalPreferencesProvider = globalPreferencesProvider;
    assert threadUtilsProvider != null;
    this.threadUtilsProvider = threadUtilsProvider;
    assert telemetryUtilsProvider != null;
    this.telemetryUtilsProvider = telemetryUtilsProvider;
    assert docsPadStarterProvider != null;
    this.docsPadStarterProvider = docsPadStarterProvider;  
  }

  /**
   * Factory for this injector. It takes twenty-four positional providers, two with identical types
   * (the EventBus pair), so callers must keep this exact order.
   */
  public static MembersInjector<HomeActivity> create(Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventBus> subscriptionBusProvider,
      Provider<EventBus> eventBusProvider, Provider<Session> sessionProvider,
      Provider<ApplicationStateManager> applicationStateProvider, Provider<ToastUtils> toastProvider,
      Provider<ErrorDrawableResolver> errorDrawableResolverProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<Variable<com.yahoo.iris.lib.Session.ConnectionState>> sessionStateProvider,
      Provider<ModelHolder> modelHolderProvider,
      Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider, Provider<ScopeUtils> scopeUtilsProvider,
      Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> fragmentListenersProvider,
      Provider<ActivityUtils> activityUtilsProvider, Provider<PermissionsUtils> permissionsUtilsProvider,
      Provider<CommonActions> commonActionsProvider,
      Provider<com.yahoo.iris.sdk.utils.ConnectivityHelper> connectivityHelperProvider,
      Provider<MediaUtils> mediaUtilsProvider, Provider<AccountCredentialsManager.AccountHolder> accountHolderProvider,
      Provider<GifMediaConverter> gifMediaConverterProvider,
      Provider<GlobalPreferences> globalPreferencesProvider, Provider<ThreadUtils> threadUtilsProvider,
      Provider<TelemetryUtils> telemetryUtilsProvider, Provider<DocsPadStarter> docsPadStarterProvider) {    
    // Forwards every argument in the same order to the private constructor.
    return new HomeActivityMembersInjector(analyticsProvider, subscriptionBusProvider, eventBusProvider, sessionProvider, applicationStateProvider, toastProvider, errorDrawableResolverProvider, connectivityMonitorProvider, sessionStateProvider, modelHolderProvider, accessibilityAnnouncerProvider, scopeUtilsProvider, fragmentListenersProvider, activityUtilsProvider, permissionsUtilsProvider, commonActionsProvider, connectivityHelperProvider, mediaUtilsProvider, accountHolderProvider, gifMediaConverterProvider, globalPreferencesProvider, threadUtilsProvider, telemetryUtilsProvider, docsPadStarterProvider);
  }
  
}
