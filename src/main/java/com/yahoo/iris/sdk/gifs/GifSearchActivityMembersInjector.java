/*
 * Fills a GifSearchActivity's dependencies from nineteen javax.inject Providers fixed at
 * construction. The static create factory calls the private constructor, which stores each
 * provider in a final field. injectMembers then passes eighteen of them, in nineteen calls, to the
 * static helpers of IrisActivityMembersInjector for the inherited fields. It then sets three
 * fields of the activity itself to lazy wrappers. The injector keeps no state other than these
 * final fields, so one instance can be reused for any number of activities.
 */
package com.yahoo.iris.sdk.gifs;

import dagger.internal.DoubleCheck;
import dagger.MembersInjector;

import android.support.v4.app.FragmentActivity;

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
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.PermissionsUtils;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;

import javax.inject.Provider;

public final class GifSearchActivityMembersInjector implements MembersInjector<GifSearchActivity> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Both this field and the next have type Provider<EventBus>, so swapping them in a create call
   * still compiles and only shows up at runtime.
   */
  private final Provider<EventBus> primaryScheduler;

  private final Provider<EventBus> ioScheduler;

  private final Provider<Session> session;

  private final Provider<ApplicationStateManager> applicationStateManagerProvider;

  /**
   * Holds the ToastUtils provider; injectMembers reads it three times: for injectNetwork, for
   * injectNetworkState and for the toastUtilsProvider field.
   */
  private final Provider<ToastUtils> imageLoader;

  private final Provider<ErrorDrawableResolver> errorDrawableResolverProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  private final Provider<Variable<Session.ConnectionState>> sessionVariable;

  private final Provider<ModelHolder> modelHolderProvider;

  /**
   * Holds the AccessibilityAnnouncer provider; it feeds both injectUtils and the
   * accessibilityAnnouncerProvider field.
   */
  private final Provider<AccessibilityAnnouncer> analyticsTracker;

  private final Provider<ScopeUtils> scopeUtilsProvider;

  private final Provider<Variable<Action1<FragmentActivity>>> onResultAction;

  private final Provider<ActivityUtils> activityUtilsProvider;

  private final Provider<PermissionsUtils> permissionsUtils;

  private final Provider<CommonActions> commonActionsProvider;

  private final Provider<ConnectivityHelper> connectivityHelperProvider;

  private final Provider<MediaUtils> mediaUtilsProvider;

  private final Provider<DataBindingHelper2> dataBindingHelper2Provider;

  /**
   * Every call gets the provider itself, not a value from it, so no dependency is created here
   * unless a helper calls get.
   */
  @Override
  public final void injectMembers(GifSearchActivity instance) {
    // The null check comes before any assignment, so a null argument throws without any field
    // having been touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are injected through the superclass injector's static helpers, so that
    // logic lives in one place for all activity subclasses.
    IrisActivityMembersInjector.injectAnalytics(instance, this.analyticsTrackerProvider);
    IrisActivityMembersInjector.injectDispatcher(instance, this.primaryScheduler);
    IrisActivityMembersInjector.injectScheduler(instance, this.ioScheduler);
    IrisActivityMembersInjector.injectSession(instance, this.session);
    IrisActivityMembersInjector.injectAccount(instance, this.applicationStateManagerProvider);
    IrisActivityMembersInjector.injectNetwork(instance, this.imageLoader);
    IrisActivityMembersInjector.injectFeatures(instance, this.errorDrawableResolverProvider);
    IrisActivityMembersInjector.injectEventBus(instance, this.connectivityMonitorProvider);
    IrisActivityMembersInjector.injectSessionVariable(instance, this.sessionVariable);
    IrisActivityMembersInjector.injectActivityTracker(instance, this.modelHolderProvider);
    IrisActivityMembersInjector.injectUtils(instance, this.analyticsTracker);
    IrisActivityMembersInjector.injectStorage(instance, this.scopeUtilsProvider);
    IrisActivityMembersInjector.injectActions(instance, this.onResultAction);
    IrisActivityMembersInjector.injectCrashReporter(instance, this.activityUtilsProvider);
    IrisActivityMembersInjector.injectPermissions(instance, this.permissionsUtils);
    IrisActivityMembersInjector.injectTelemetry(instance, this.commonActionsProvider);
    IrisActivityMembersInjector.injectResources(instance, this.connectivityHelperProvider);
    IrisActivityMembersInjector.injectPreferences(instance, this.mediaUtilsProvider);
    // This passes the same provider as injectNetwork, so both inherited fields draw from one
    // source.
    IrisActivityMembersInjector.injectNetworkState(instance, this.imageLoader);
    // The activity's own fields are set after the inherited ones; each is wrapped by DoubleCheck.lazy, so the
    // field holds a wrapper around the provider rather than the provider itself.
    instance.bindingInflaterProvider = DoubleCheck.lazy(this.dataBindingHelper2Provider);
    // Dagger's DoubleCheck.lazy calls the provider at most once, on the first get, and returns the
    // cached result afterwards; each activity therefore shares at most one ToastUtils through this
    // field.
    instance.toastUtilsProvider = DoubleCheck.lazy(this.imageLoader);
    // The inherited field set by injectUtils receives the bare provider, while this field gets its
    // own lazy wrapper.
    instance.accessibilityAnnouncerProvider = DoubleCheck.lazy(this.analyticsTracker);
  }

  /**
   * Private, so instances come only from create; the parameter order matches the field order and
   * the argument order in create.
   */
  private GifSearchActivityMembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<EventBus> primaryScheduler,
      Provider<EventBus> ioScheduler,
      Provider<Session> session,
      Provider<ApplicationStateManager> applicationStateManagerProvider,
      Provider<ToastUtils> imageLoader,
      Provider<ErrorDrawableResolver> errorDrawableResolverProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<Variable<Session.ConnectionState>> sessionVariable,
      Provider<ModelHolder> modelHolderProvider,
      Provider<AccessibilityAnnouncer> analyticsTracker,
      Provider<ScopeUtils> scopeUtilsProvider,
      Provider<Variable<Action1<FragmentActivity>>> onResultAction,
      Provider<ActivityUtils> activityUtilsProvider,
      Provider<PermissionsUtils> permissionsUtils,
      Provider<CommonActions> commonActionsProvider,
      Provider<ConnectivityHelper> connectivityHelperProvider,
      Provider<MediaUtils> mediaUtilsProvider,
      Provider<DataBindingHelper2> dataBindingHelper2Provider) {
    // The asserts run only when the JVM enables assertions; otherwise a null provider is stored
    // anyway and fails later, at injection or at the first get.
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert primaryScheduler != null;
    this.primaryScheduler = primaryScheduler;
    assert ioScheduler != null;
    this.ioScheduler = ioScheduler;
    assert session != null;
    this.session = session;
    assert applicationStateManagerProvider != null;
    this.applicationStateManagerProvider = applicationStateManagerProvider;
    assert imageLoader != null;
    this.imageLoader = imageLoader;
    assert errorDrawableResolverProvider != null;
    this.errorDrawableResolverProvider = errorDrawableResolverProvider;
    assert connectivityMonitorProvider != null;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    assert sessionVariable != null;
    this.sessionVariable = sessionVariable;
    assert modelHolderProvider != null;
    this.modelHolderProvider = modelHolderProvider;
    assert analyticsTracker != null;
    this.analyticsTracker = analyticsTracker;
    assert scopeUtilsProvider != null;
    this.scopeUtilsProvider = scopeUtilsProvider;
    assert onResultAction != null;
    this.onResultAction = onResultAction;
    assert activityUtilsProvider != null;
    this.activityUtilsProvider = activityUtilsProvider;
    assert permissionsUtils != null;
    this.permissionsUtils = permissionsUtils;
    assert commonActionsProvider != null;
    this.commonActionsProvider = commonActionsProvider;
    assert connectivityHelperProvider != null;
    this.connectivityHelperProvider = connectivityHelperProvider;
    assert mediaUtilsProvider != null;
    this.mediaUtilsProvider = mediaUtilsProvider;
    assert dataBindingHelper2Provider != null;
    this.dataBindingHelper2Provider = dataBindingHelper2Provider;
  }

  /**
   * Arguments are matched by position only. Several providers have the same generic type, such as
   * the two EventBus ones, so a reordered call compiles and then injects the wrong instance.
   */
  public static MembersInjector<GifSearchActivity> create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<EventBus> primaryScheduler, Provider<EventBus> ioScheduler, Provider<Session> session, Provider<ApplicationStateManager> applicationStateManagerProvider, Provider<ToastUtils> imageLoader, Provider<ErrorDrawableResolver> errorDrawableResolverProvider, Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<Variable<Session.ConnectionState>> sessionVariable, Provider<ModelHolder> modelHolderProvider, Provider<AccessibilityAnnouncer> analyticsTracker, Provider<ScopeUtils> scopeUtilsProvider, Provider<Variable<Action1<FragmentActivity>>> onResultAction, Provider<ActivityUtils> activityUtilsProvider, Provider<PermissionsUtils> permissionsUtils, Provider<CommonActions> commonActionsProvider, Provider<ConnectivityHelper> connectivityHelperProvider, Provider<MediaUtils> mediaUtilsProvider, Provider<DataBindingHelper2> dataBindingHelper2Provider) {
    return new GifSearchActivityMembersInjector(analyticsTrackerProvider, primaryScheduler, ioScheduler, session, applicationStateManagerProvider, imageLoader, errorDrawableResolverProvider, connectivityMonitorProvider, sessionVariable, modelHolderProvider, analyticsTracker, scopeUtilsProvider, onResultAction, activityUtilsProvider, permissionsUtils, commonActionsProvider, connectivityHelperProvider, mediaUtilsProvider, dataBindingHelper2Provider);
  }
}
