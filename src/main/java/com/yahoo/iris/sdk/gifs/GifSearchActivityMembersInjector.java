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

/**
 * Supplies the dependencies of a GifSearchActivity from nineteen providers, fixed at creation time
 * and shared by every injectMembers call.
 */
public final class GifSearchActivityMembersInjector implements MembersInjector<GifSearchActivity> {
  private final Provider<AnalyticsTracker> mediaProvider;

  private final Provider<EventBus> primaryScheduler;

  private final Provider<EventBus> ioScheduler;

  private final Provider<Session> session;

  private final Provider<ApplicationStateManager> accountManager;

  private final Provider<ToastUtils> imageLoader;

  private final Provider<ErrorDrawableResolver> networkClient;

  private final Provider<ConnectivityMonitor> preferences;

  private final Provider<Variable<Session.ConnectionState>> sessionVariable;

  private final Provider<ModelHolder> appState;

  private final Provider<AccessibilityAnnouncer> analyticsTracker;

  private final Provider<ScopeUtils> clock;

  private final Provider<Variable<Action1<FragmentActivity>>> onResultAction;

  private final Provider<ActivityUtils> activityResults;

  private final Provider<PermissionsUtils> permissionsUtils;

  private final Provider<CommonActions> shareHelper;

  private final Provider<ConnectivityHelper> searchHelper;

  private final Provider<MediaUtils> dialogManager;

  private final Provider<DataBindingHelper2> gifSearchTracker;

  @Override
  public final void injectMembers(GifSearchActivity instance) {
    // Injecting into null is rejected up front so no field assignment is ever attempted on a
    // missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-activity fields are filled first, each from the provider at the matching
    // constructor position; swapping two providers of the same type, such as the two EventBus
    // ones, would still compile but wire the wrong instance.
    IrisActivityMembersInjector.injectAnalytics(instance, this.mediaProvider);
    IrisActivityMembersInjector.injectDispatcher(instance, this.primaryScheduler);
    IrisActivityMembersInjector.injectScheduler(instance, this.ioScheduler);
    IrisActivityMembersInjector.injectSession(instance, this.session);
    IrisActivityMembersInjector.injectAccount(instance, this.accountManager);
    IrisActivityMembersInjector.injectNetwork(instance, this.imageLoader);
    IrisActivityMembersInjector.injectFeatures(instance, this.networkClient);
    IrisActivityMembersInjector.injectEventBus(instance, this.preferences);
    IrisActivityMembersInjector.injectSessionVariable(instance, this.sessionVariable);
    IrisActivityMembersInjector.injectActivityTracker(instance, this.appState);
    IrisActivityMembersInjector.injectUtils(instance, this.analyticsTracker);
    IrisActivityMembersInjector.injectStorage(instance, this.clock);
    IrisActivityMembersInjector.injectActions(instance, this.onResultAction);
    IrisActivityMembersInjector.injectCrashReporter(instance, this.activityResults);
    IrisActivityMembersInjector.injectPermissions(instance, this.permissionsUtils);
    IrisActivityMembersInjector.injectTelemetry(instance, this.shareHelper);
    IrisActivityMembersInjector.injectResources(instance, this.searchHelper);
    IrisActivityMembersInjector.injectPreferences(instance, this.dialogManager);
    // The imageLoader provider is used twice, here for the network state and above for the network
    // field, so both receive the same provider.
    IrisActivityMembersInjector.injectNetworkState(instance, this.imageLoader);
    // The activity's own fields are set after the inherited ones; each is wrapped by DoubleCheck.lazy, so the
    // field holds a wrapper around the provider rather than the provider itself.
    instance.bindingInflaterProvider = DoubleCheck.lazy(this.gifSearchTracker);
    // Reuses the imageLoader provider a third time.
    instance.toastUtilsProvider = DoubleCheck.lazy(this.imageLoader);
    // Reuses the analyticsTracker provider that also fed the base-class utils field.
    instance.accessibilityAnnouncerProvider = DoubleCheck.lazy(this.analyticsTracker);
  }

  /**
   * Private so instances come only from create; the parameter order here must match create and the
   * field list.
   */
  private GifSearchActivityMembersInjector(Provider<AnalyticsTracker> mediaProvider,
      Provider<EventBus> primaryScheduler,
      Provider<EventBus> ioScheduler,
      Provider<Session> session,
      Provider<ApplicationStateManager> accountManager,
      Provider<ToastUtils> imageLoader,
      Provider<ErrorDrawableResolver> networkClient,
      Provider<ConnectivityMonitor> preferences,
      Provider<Variable<Session.ConnectionState>> sessionVariable,
      Provider<ModelHolder> appState,
      Provider<AccessibilityAnnouncer> analyticsTracker,
      Provider<ScopeUtils> clock,
      Provider<Variable<Action1<FragmentActivity>>> onResultAction,
      Provider<ActivityUtils> activityResults,
      Provider<PermissionsUtils> permissionsUtils,
      Provider<CommonActions> shareHelper,
      Provider<ConnectivityHelper> searchHelper,
      Provider<MediaUtils> dialogManager,
      Provider<DataBindingHelper2> gifSearchTracker) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later at injection.
    assert mediaProvider != null;
    this.mediaProvider = mediaProvider;
    assert primaryScheduler != null;
    this.primaryScheduler = primaryScheduler;
    assert ioScheduler != null;
    this.ioScheduler = ioScheduler;
    assert session != null;
    this.session = session;
    assert accountManager != null;
    this.accountManager = accountManager;
    assert imageLoader != null;
    this.imageLoader = imageLoader;
    assert networkClient != null;
    this.networkClient = networkClient;
    assert preferences != null;
    this.preferences = preferences;
    assert sessionVariable != null;
    this.sessionVariable = sessionVariable;
    assert appState != null;
    this.appState = appState;
    assert analyticsTracker != null;
    this.analyticsTracker = analyticsTracker;
    assert clock != null;
    this.clock = clock;
    assert onResultAction != null;
    this.onResultAction = onResultAction;
    assert activityResults != null;
    this.activityResults = activityResults;
    assert permissionsUtils != null;
    this.permissionsUtils = permissionsUtils;
    assert shareHelper != null;
    this.shareHelper = shareHelper;
    assert searchHelper != null;
    this.searchHelper = searchHelper;
    assert dialogManager != null;
    this.dialogManager = dialogManager;
    assert gifSearchTracker != null;
    this.gifSearchTracker = gifSearchTracker;
  }

  /**
   * Factory that passes all nineteen providers through unchanged in the same order.
   */
  public static MembersInjector<GifSearchActivity> create(Provider<AnalyticsTracker> mediaProvider, Provider<EventBus> primaryScheduler, Provider<EventBus> ioScheduler, Provider<Session> session, Provider<ApplicationStateManager> accountManager, Provider<ToastUtils> imageLoader, Provider<ErrorDrawableResolver> networkClient, Provider<ConnectivityMonitor> preferences, Provider<Variable<Session.ConnectionState>> sessionVariable, Provider<ModelHolder> appState, Provider<AccessibilityAnnouncer> analyticsTracker, Provider<ScopeUtils> clock, Provider<Variable<Action1<FragmentActivity>>> onResultAction, Provider<ActivityUtils> activityResults, Provider<PermissionsUtils> permissionsUtils, Provider<CommonActions> shareHelper, Provider<ConnectivityHelper> searchHelper, Provider<MediaUtils> dialogManager, Provider<DataBindingHelper2> gifSearchTracker) {
    return new GifSearchActivityMembersInjector(mediaProvider, primaryScheduler, ioScheduler, session, accountManager, imageLoader, networkClient, preferences, sessionVariable, appState, analyticsTracker, clock, onResultAction, activityResults, permissionsUtils, shareHelper, searchHelper, dialogManager, gifSearchTracker);
  }
}
