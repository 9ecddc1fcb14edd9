/*
 * Fills the injectable members of a ReactionCreatorActivity from nineteen dependency providers
 * that are supplied once through create. The providers are kept unchanged in final fields. Each
 * injectMembers call first hands most of them, one per call, to static IrisActivityMembersInjector
 * helpers, and then stores three lazily resolved wrappers directly on the activity. The injector
 * keeps no other state, so one instance can serve any number of activities, and nothing is
 * resolved until a helper or lazy wrapper asks its provider.
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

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
import com.yahoo.iris.sdk.utils.bitmap.BitmapUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReactionCreatorActivity_MembersInjector implements MembersInjector<ReactionCreatorActivity> {
  /**
   * Each field keeps the Provider passed under the same name. The field name, not its type, links
   * it to create's parameter list, so reordering parameters must keep names and positions aligned.
   */
  private final Provider<AnalyticsTracker> appExecutors;

  private final Provider<EventBus> uiEventBus;

  private final Provider<EventBus> backgroundEventBus;

  private final Provider<Session> session;

  private final Provider<ApplicationStateManager> accountManager;

  private final Provider<ToastUtils> analyticsTracker;

  private final Provider<ErrorDrawableResolver> networkMonitor;

  private final Provider<ConnectivityMonitor> preferences;

  private final Provider<Variable<Session.ConnectionState>> sessionVariable;

  private final Provider<ModelHolder> appComponent;

  private final Provider<AccessibilityAnnouncer> utilsComponent;

  private final Provider<ScopeUtils> imageLoader;

  private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> fragmentManagerVariable;

  private final Provider<ActivityUtils> stringUtils;

  private final Provider<PermissionsUtils> permissionsUtils;

  private final Provider<CommonActions> deviceUtils;

  private final Provider<ConnectivityHelper> timeUtils;

  private final Provider<MediaUtils> viewUtils;

  private final Provider<BitmapUtils> bitmapUtils;

  /**
   * Private so that create is the only entry point; the nineteen parameters arrive in the same
   * order that create declares them.
   */
  private ReactionCreatorActivity_MembersInjector(Provider<AnalyticsTracker> appExecutors,
      Provider<EventBus> uiEventBus,
      Provider<EventBus> backgroundEventBus,
      Provider<Session> session,
      Provider<ApplicationStateManager> accountManager,
      Provider<ToastUtils> analyticsTracker,
      Provider<ErrorDrawableResolver> networkMonitor,
      Provider<ConnectivityMonitor> preferences,
      Provider<Variable<Session.ConnectionState>> sessionVariable,
      Provider<ModelHolder> appComponent,
      Provider<AccessibilityAnnouncer> utilsComponent,
      Provider<ScopeUtils> imageLoader,
      Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> fragmentManagerVariable,
      Provider<ActivityUtils> stringUtils,
      Provider<PermissionsUtils> permissionsUtils,
      Provider<CommonActions> deviceUtils,
      Provider<ConnectivityHelper> timeUtils,
      Provider<MediaUtils> viewUtils,
      Provider<BitmapUtils> bitmapUtils) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored as is.
    assert appExecutors != null;
    this.appExecutors = appExecutors;
    assert uiEventBus != null;
    this.uiEventBus = uiEventBus;
    assert backgroundEventBus != null;
    this.backgroundEventBus = backgroundEventBus;
    assert session != null;
    this.session = session;
    assert accountManager != null;
    this.accountManager = accountManager;
    assert analyticsTracker != null;
    this.analyticsTracker = analyticsTracker;
    assert networkMonitor != null;
    this.networkMonitor = networkMonitor;
    assert preferences != null;
    this.preferences = preferences;
    assert sessionVariable != null;
    this.sessionVariable = sessionVariable;
    assert appComponent != null;
    this.appComponent = appComponent;
    assert utilsComponent != null;
    this.utilsComponent = utilsComponent;
    assert imageLoader != null;
    this.imageLoader = imageLoader;
    assert fragmentManagerVariable != null;
    this.fragmentManagerVariable = fragmentManagerVariable;
    assert stringUtils != null;
    this.stringUtils = stringUtils;
    assert permissionsUtils != null;
    this.permissionsUtils = permissionsUtils;
    assert deviceUtils != null;
    this.deviceUtils = deviceUtils;
    assert timeUtils != null;
    this.timeUtils = timeUtils;
    assert viewUtils != null;
    this.viewUtils = viewUtils;
    assert bitmapUtils != null;
    this.bitmapUtils = bitmapUtils;
  }

  /**
   * Static factory that forwards every argument by position to the constructor and returns the
   * injector typed as the Dagger interface.
   */
  public static MembersInjector<ReactionCreatorActivity> create(
      Provider<AnalyticsTracker> appExecutors,
      Provider<EventBus> uiEventBus,
      Provider<EventBus> backgroundEventBus,
      Provider<Session> session,
      Provider<ApplicationStateManager> accountManager,
      Provider<ToastUtils> analyticsTracker,
      Provider<ErrorDrawableResolver> networkMonitor,
      Provider<ConnectivityMonitor> preferences,
      Provider<Variable<Session.ConnectionState>> sessionVariable,
      Provider<ModelHolder> appComponent,
      Provider<AccessibilityAnnouncer> utilsComponent,
      Provider<ScopeUtils> imageLoader,
      Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> fragmentManagerVariable,
      Provider<ActivityUtils> stringUtils,
      Provider<PermissionsUtils> permissionsUtils,
      Provider<CommonActions> deviceUtils,
      Provider<ConnectivityHelper> timeUtils,
      Provider<MediaUtils> viewUtils,
      Provider<BitmapUtils> bitmapUtils) {
    return new ReactionCreatorActivity_MembersInjector(appExecutors, uiEventBus, backgroundEventBus, session, accountManager, analyticsTracker, networkMonitor, preferences, sessionVariable, appComponent, utilsComponent, imageLoader, fragmentManagerVariable, stringUtils, permissionsUtils, deviceUtils, timeUtils, viewUtils, bitmapUtils);
  }

  /**
   * Sets members on an activity that already exists rather than creating one. Calling it twice on
   * the same activity re-runs every helper and replaces the three lazy fields with fresh wrappers.
   */
  @Override
  public final void injectMembers(ReactionCreatorActivity instance) {
    // Rejects a null target with a NullPointerException before any helper is called or any
    // provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The nineteen helper calls run in this fixed order, each receiving the activity and one
    // stored provider; which activity member a helper sets is decided inside
    // IrisActivityMembersInjector.
    IrisActivityMembersInjector.injectAnalytics(instance, appExecutors);
    IrisActivityMembersInjector.injectDispatcher(instance, uiEventBus);
    IrisActivityMembersInjector.injectScheduler(instance, backgroundEventBus);
    IrisActivityMembersInjector.injectSession(instance, session);
    IrisActivityMembersInjector.injectAccount(instance, accountManager);
    // The analyticsTracker provider is passed here, again to injectNetworkState below, and is also
    // wrapped for tintProvider, so three members draw on one ToastUtils provider.
    IrisActivityMembersInjector.injectNetwork(instance, analyticsTracker);
    IrisActivityMembersInjector.injectFeatures(instance, networkMonitor);
    IrisActivityMembersInjector.injectEventBus(instance, preferences);
    IrisActivityMembersInjector.injectSessionVariable(instance, sessionVariable);
    IrisActivityMembersInjector.injectActivityTracker(instance, appComponent);
    IrisActivityMembersInjector.injectUtils(instance, utilsComponent);
    IrisActivityMembersInjector.injectStorage(instance, imageLoader);
    IrisActivityMembersInjector.injectActions(instance, fragmentManagerVariable);
    IrisActivityMembersInjector.injectCrashReporter(instance, stringUtils);
    IrisActivityMembersInjector.injectPermissions(instance, permissionsUtils);
    IrisActivityMembersInjector.injectTelemetry(instance, deviceUtils);
    IrisActivityMembersInjector.injectResources(instance, timeUtils);
    IrisActivityMembersInjector.injectPreferences(instance, viewUtils);
    IrisActivityMembersInjector.injectNetworkState(instance, analyticsTracker);
    // DoubleCheck.lazy wraps the provider so that the first get() on the field calls the
    // provider's get() once, and later calls return that same cached object. Creating the
    // BitmapUtils is thus put off until the activity first needs it.
    instance.imageSaverProvider = dagger.internal.DoubleCheck.lazy(bitmapUtils);
    // Reuses the backgroundEventBus provider already given to injectScheduler above. The lazy
    // wrapper caches its own result, so whether this field and the helper's member end up as one
    // object depends on how that provider itself is scoped.
    instance.busProvider = dagger.internal.DoubleCheck.lazy(backgroundEventBus);
    // Third use of the analyticsTracker provider, wrapped lazily in the same way as the two fields
    // above.
    instance.tintProvider = dagger.internal.DoubleCheck.lazy(analyticsTracker);
  }
}
