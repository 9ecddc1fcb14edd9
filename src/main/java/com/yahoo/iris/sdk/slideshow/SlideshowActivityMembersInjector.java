/*
 * Fills a SlideshowActivity's injected fields from twenty providers. create forwards them in a
 * fixed order to the private constructor, which stores each one. injectMembers makes nineteen
 * calls to the IrisActivityMembersInjector static helpers using eighteen of the providers, then
 * sets five slideshow fields directly: one with a value taken during injection and four with
 * DoubleCheck lazies. toastUtilsProvider reaches three fields, and permissionsUtilsProvider and
 * backgroundBusProvider reach two each. Helper names often differ from the provider types they
 * receive, so the call list, not the names, defines the wiring.
 */
package com.yahoo.iris.sdk.slideshow;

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
import com.yahoo.iris.sdk.utils.DocsPadStarter;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.PermissionsUtils;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import javax.inject.Provider;

/**
 * Injects a SlideshowActivity's fields from twenty providers, one shared base-activity set and
 * five slideshow-specific ones.
 */
public final class SlideshowActivityMembersInjector implements dagger.MembersInjector<SlideshowActivity> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Shares its type with backgroundBusProvider, so swapping the two still compiles. This provider
   * reaches only injectDispatcher.
   */
  private final Provider<EventBus> mainThreadBusProvider;

  /**
   * Reaches injectScheduler and, through get(), the eventRegistry field.
   */
  private final Provider<EventBus> backgroundBusProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ApplicationStateManager> applicationStateManagerProvider;

  /**
   * Used three times: by injectNetwork, by injectNetworkState and by the toastUtilsLazy field.
   */
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<ErrorDrawableResolver> errorDrawableResolverProvider;

  /**
   * Passed to injectEventBus; neither EventBus provider goes to that helper.
   */
  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  /**
   * Yields the Variable over Session.ConnectionState itself, not a current state, and is passed to
   * injectSessionVariable.
   */
  private final Provider<Variable<Session.ConnectionState>> sessionStateProvider;

  /**
   * Passed to injectActivityTracker and used nowhere else.
   */
  private final Provider<ModelHolder> modelHolderProvider;

  private final Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;

  /**
   * Passed to injectStorage, as ScopeUtils also is in the shared-links fragment injector's
   * injectStorage call.
   */
  private final Provider<ScopeUtils> scopeUtilsProvider;

  /**
   * Yields a Variable whose value is an action on a FragmentActivity; it reaches only
   * injectActions.
   */
  private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> activityActionProvider;

  /**
   * Passed to injectCrashReporter and used nowhere else in this class.
   */
  private final Provider<ActivityUtils> activityUtilsProvider;

  /**
   * Reaches injectPermissions and the permissionsTracker field.
   */
  private final Provider<PermissionsUtils> permissionsUtilsProvider;

  private final Provider<CommonActions> commonActionsProvider;

  private final Provider<ConnectivityHelper> connectivityHelperProvider;

  private final Provider<MediaUtils> mediaUtilsProvider;

  /**
   * Its type is EventBus2, which is distinct from EventBus; only the eventBus27 field receives it.
   */
  private final Provider<EventBus2> busProvider;

  /**
   * Not passed to any helper; only docspadRouter receives it.
   */
  private final Provider<DocsPadStarter> docsPadStarterProvider;

  /**
   * Every call rewrites all the fields it touches and installs new lazy wrappers, so after a
   * second injection these fields no longer refer to the earlier wrappers.
   */
  @Override
	public void injectMembers(SlideshowActivity instance) {
    // A null target fails at once instead of failing part way through the injections below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The shared base-activity members are set first, through the static helpers; the
    // slideshow-specific fields follow.
    IrisActivityMembersInjector.injectAnalytics(instance, analyticsTrackerProvider);
    // Each helper takes the activity and a provider; whether a provider or a resolved value is
    // stored is decided inside IrisActivityMembersInjector.
    IrisActivityMembersInjector.injectDispatcher(instance, mainThreadBusProvider);
    IrisActivityMembersInjector.injectScheduler(instance, backgroundBusProvider);
    IrisActivityMembersInjector.injectSession(instance, sessionProvider);
    IrisActivityMembersInjector.injectAccount(instance, applicationStateManagerProvider);
    // injectNetwork receives the ToastUtils provider. As with the other helpers, this line sets
    // the pairing, not the helper's name.
    IrisActivityMembersInjector.injectNetwork(instance, toastUtilsProvider);
    IrisActivityMembersInjector.injectFeatures(instance, errorDrawableResolverProvider);
    IrisActivityMembersInjector.injectEventBus(instance, connectivityMonitorProvider);
    IrisActivityMembersInjector.injectSessionVariable(instance, sessionStateProvider);
    IrisActivityMembersInjector.injectActivityTracker(instance, modelHolderProvider);
    IrisActivityMembersInjector.injectUtils(instance, accessibilityAnnouncerProvider);
    IrisActivityMembersInjector.injectStorage(instance, scopeUtilsProvider);
    // injectActions gets the provider of the action variable, not the variable itself.
    IrisActivityMembersInjector.injectActions(instance, activityActionProvider);
    IrisActivityMembersInjector.injectCrashReporter(instance, activityUtilsProvider);
    IrisActivityMembersInjector.injectPermissions(instance, permissionsUtilsProvider);
    IrisActivityMembersInjector.injectTelemetry(instance, commonActionsProvider);
    IrisActivityMembersInjector.injectResources(instance, connectivityHelperProvider);
    IrisActivityMembersInjector.injectPreferences(instance, mediaUtilsProvider);
    // toastUtilsProvider is passed to two helpers, here and to injectNetwork above, so both receive
    // the same provider.
    IrisActivityMembersInjector.injectNetworkState(instance, toastUtilsProvider);
    // eventRegistry receives a value taken from backgroundBusProvider at injection time, while the
    // four fields below receive wrapped providers.
    instance.eventRegistry = backgroundBusProvider.get();
    // Each of these fields gets a wrapper around its provider instead of a value taken now.
    instance.eventBus27 = dagger.internal.DoubleCheck.lazy(busProvider);
    // These assignments follow every helper call, so if backgroundBusProvider.get() above throws,
    // the base fields stay written while eventRegistry and these lazies stay unset. Each
    // DoubleCheck wrapper obtains its value on the first get() and returns that value afterwards.
    // toastUtilsLazy shares its provider with two helper calls, but not its wrapper.
    instance.toastUtilsLazy = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
    // Wraps the same provider that was given to injectPermissions above.
    instance.permissionsTracker = dagger.internal.DoubleCheck.lazy(permissionsUtilsProvider);
    instance.docspadRouter = dagger.internal.DoubleCheck.lazy(docsPadStarterProvider);
  }

  /**
   * Private, so instances are built only through create.
   */
  private SlideshowActivityMembersInjector(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<EventBus> mainThreadBusProvider,
      Provider<EventBus> backgroundBusProvider,
      Provider<Session> sessionProvider,
      Provider<ApplicationStateManager> applicationStateManagerProvider,
      Provider<ToastUtils> toastUtilsProvider,
      Provider<ErrorDrawableResolver> errorDrawableResolverProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<Variable<Session.ConnectionState>> sessionStateProvider,
      Provider<ModelHolder> modelHolderProvider,
      Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider,
      Provider<ScopeUtils> scopeUtilsProvider,
      Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> activityActionProvider,
      Provider<ActivityUtils> activityUtilsProvider,
      Provider<PermissionsUtils> permissionsUtilsProvider,
      Provider<CommonActions> commonActionsProvider,
      Provider<ConnectivityHelper> connectivityHelperProvider,
      Provider<MediaUtils> mediaUtilsProvider,
      Provider<EventBus2> busProvider,
      Provider<DocsPadStarter> docsPadStarterProvider) {  
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, on first use.
    assert analyticsTrackerProvider != null;
    // Each assert comes just before its store, so with assertions enabled the first null provider
    // stops construction and no later field is stored. The half-built object is never returned.
    this.analyticsTrackerProvider = analyticsTrackerProvider;  
    assert mainThreadBusProvider != null;
    this.mainThreadBusProvider = mainThreadBusProvider;  
    assert backgroundBusProvider != null;
    this.backgroundBusProvider = backgroundBusProvider;  
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;  
    assert applicationStateManagerProvider != null;
    this.applicationStateManagerProvider = applicationStateManagerProvider;  
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;  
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
    assert activityActionProvider != null;
    this.activityActionProvider = activityActionProvider;  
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
    assert busProvider != null;
    this.busProvider = busProvider;  
    assert docsPadStarterProvider != null;
    this.docsPadStarterProvider = docsPadStarterProvider;
  }

  /**
   * Factory for the injector; the argument order must match the constructor exactly, since many
   * parameters share a type.
   */
  public static dagger.MembersInjector<SlideshowActivity> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<EventBus> mainThreadBusProvider,
      Provider<EventBus> backgroundBusProvider,
      Provider<Session> sessionProvider,
      Provider<ApplicationStateManager> applicationStateManagerProvider,
      Provider<ToastUtils> toastUtilsProvider,
      Provider<ErrorDrawableResolver> errorDrawableResolverProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<Variable<Session.ConnectionState>> sessionStateProvider,
      Provider<ModelHolder> modelHolderProvider,
      Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider,
      Provider<ScopeUtils> scopeUtilsProvider,
      Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> activityActionProvider,
      Provider<ActivityUtils> activityUtilsProvider,
      Provider<PermissionsUtils> permissionsUtilsProvider,
      Provider<CommonActions> commonActionsProvider,
      Provider<ConnectivityHelper> connectivityHelperProvider,
      Provider<MediaUtils> mediaUtilsProvider,
      Provider<EventBus2> busProvider,
      Provider<DocsPadStarter> docsPadStarterProvider) {  
    // This is the only way to build the injector, since the constructor is private. Arguments are
    // forwarded unchanged in parameter order.
    return new SlideshowActivityMembersInjector(
        analyticsTrackerProvider,
        mainThreadBusProvider,
        backgroundBusProvider,
        sessionProvider,
        applicationStateManagerProvider,
        toastUtilsProvider,
        errorDrawableResolverProvider,
        connectivityMonitorProvider,
        sessionStateProvider,
        modelHolderProvider,
        accessibilityAnnouncerProvider,
        scopeUtilsProvider,
        activityActionProvider,
        activityUtilsProvider,
        permissionsUtilsProvider,
        commonActionsProvider,
        connectivityHelperProvider,
        mediaUtilsProvider,
        busProvider,
        docsPadStarterProvider);
  }
}
