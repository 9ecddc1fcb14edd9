/*
 * Fills a SearchPreviewActivity's injectable members from nineteen providers that are given once
 * through create. injectMembers passes most providers, unresolved, to static
 * IrisActivityMembersInjector helpers. It then sets the three search members directly: two lazy
 * handles and an event bus that is resolved on the spot. One provider can feed several members:
 * conversationRepo reaches three and busProvider two, so changing the binding behind one provider
 * affects all of its uses.
 */
package com.yahoo.iris.sdk.conversation.search;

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
import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.PermissionsUtils;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;

import javax.inject.Provider;

public final class SearchPreviewActivity_MembersInjector implements dagger.MembersInjector<SearchPreviewActivity> {
  /**
   * Field names do not follow the provided types. Trace each field by its Provider type and by the
   * helper it is passed to in injectMembers.
   */
  private final Provider<AnalyticsTracker> appSettings;

  private final Provider<EventBus> eventBus;

  /**
   * A second EventBus provider, kept apart from eventBus. It goes to injectScheduler and is also
   * resolved into searchEventBus.
   */
  private final Provider<EventBus> busProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ApplicationStateManager> accountProvider;

  /**
   * Used three times: by injectNetwork, by injectNetworkState and as the lazy toastUtilsProvider.
   */
  private final Provider<ToastUtils> conversationRepo;

  private final Provider<ErrorDrawableResolver> contactRepo;

  private final Provider<ConnectivityMonitor> navigator;

  /**
   * Passed on as a provider of the connection-state Variable, not as a current state value.
   */
  private final Provider<Variable<Session.ConnectionState>> sessionVariable;

  private final Provider<ModelHolder> appComponent;

  private final Provider<AccessibilityAnnouncer> utilsProvider;

  private final Provider<ScopeUtils> toolbarHelper;

  private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> activityCallback;

  private final Provider<ActivityUtils> preferences;

  private final Provider<PermissionsUtils> permissionsUtils;

  private final Provider<CommonActions> imageLoader;

  private final Provider<ConnectivityHelper> resourceHelper;

  private final Provider<MediaUtils> dialogHelper;

  private final Provider<GroupHelper> fileHelper;

  /**
   * Private, so instances come only from create. The asserts reject null providers only when
   * assertions are enabled; otherwise a null is stored without a check.
   */
  private SearchPreviewActivity_MembersInjector(Provider<AnalyticsTracker> appSettings,
      Provider<EventBus> eventBus,
      Provider<EventBus> busProvider,
      Provider<Session> sessionProvider,
      Provider<ApplicationStateManager> accountProvider,
      Provider<ToastUtils> conversationRepo,
      Provider<ErrorDrawableResolver> contactRepo,
      Provider<ConnectivityMonitor> navigator,
      Provider<Variable<Session.ConnectionState>> sessionVariable,
      Provider<ModelHolder> appComponent,
      Provider<AccessibilityAnnouncer> utilsProvider,
      Provider<ScopeUtils> toolbarHelper,
      Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> activityCallback,
      Provider<ActivityUtils> preferences,
      Provider<PermissionsUtils> permissionsUtils,
      Provider<CommonActions> imageLoader,
      Provider<ConnectivityHelper> resourceHelper,
      Provider<MediaUtils> dialogHelper,
      Provider<GroupHelper> fileHelper) {
    assert appSettings != null;
    this.appSettings = appSettings;
    assert eventBus != null;
    this.eventBus = eventBus;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert conversationRepo != null;
    this.conversationRepo = conversationRepo;
    assert contactRepo != null;
    this.contactRepo = contactRepo;
    assert navigator != null;
    this.navigator = navigator;
    assert sessionVariable != null;
    this.sessionVariable = sessionVariable;
    assert appComponent != null;
    this.appComponent = appComponent;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
    assert toolbarHelper != null;
    this.toolbarHelper = toolbarHelper;
    assert activityCallback != null;
    this.activityCallback = activityCallback;
    assert preferences != null;
    this.preferences = preferences;
    assert permissionsUtils != null;
    this.permissionsUtils = permissionsUtils;
    assert imageLoader != null;
    this.imageLoader = imageLoader;
    assert resourceHelper != null;
    this.resourceHelper = resourceHelper;
    assert dialogHelper != null;
    this.dialogHelper = dialogHelper;
    assert fileHelper != null;
    this.fileHelper = fileHelper;
  }

  /**
   * Rejects null before any member is set, so a failed call leaves nothing half-injected.
   */
  @Override
  public final void injectMembers(SearchPreviewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives the provider rather than an instance, so when a value is created, and
    // how often, is decided inside IrisActivityMembersInjector.
    IrisActivityMembersInjector.injectAnalytics(instance, appSettings);
    IrisActivityMembersInjector.injectDispatcher(instance, eventBus);
    IrisActivityMembersInjector.injectScheduler(instance, busProvider);
    IrisActivityMembersInjector.injectSession(instance, sessionProvider);
    IrisActivityMembersInjector.injectAccount(instance, accountProvider);
    IrisActivityMembersInjector.injectNetwork(instance, conversationRepo);
    IrisActivityMembersInjector.injectFeatures(instance, contactRepo);
    IrisActivityMembersInjector.injectEventBus(instance, navigator);
    IrisActivityMembersInjector.injectSessionVariable(instance, sessionVariable);
    IrisActivityMembersInjector.injectActivityTracker(instance, appComponent);
    IrisActivityMembersInjector.injectUtils(instance, utilsProvider);
    IrisActivityMembersInjector.injectStorage(instance, toolbarHelper);
    IrisActivityMembersInjector.injectActions(instance, activityCallback);
    IrisActivityMembersInjector.injectCrashReporter(instance, preferences);
    IrisActivityMembersInjector.injectPermissions(instance, permissionsUtils);
    IrisActivityMembersInjector.injectTelemetry(instance, imageLoader);
    IrisActivityMembersInjector.injectResources(instance, resourceHelper);
    IrisActivityMembersInjector.injectPreferences(instance, dialogHelper);
    IrisActivityMembersInjector.injectNetworkState(instance, conversationRepo);
    // DoubleCheck.lazy calls the provider on the first get() and returns that same instance
    // afterwards. ToastUtils and GroupHelper are therefore not built until the activity first asks
    // for them.
    instance.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(conversationRepo);
    instance.groupHelperProvider = dagger.internal.DoubleCheck.lazy(fileHelper);
    // Resolved right away, so searchEventBus holds the instance the provider gave at injection
    // time.
    instance.searchEventBus = busProvider.get();
  }

  /**
   * The only way to get this injector. Arguments pass through in the same order, and the injector
   * keeps these providers for every later injectMembers call.
   */
  public static dagger.MembersInjector<SearchPreviewActivity> create(Provider<AnalyticsTracker> appSettings,
      Provider<EventBus> eventBus,
      Provider<EventBus> busProvider,
      Provider<Session> sessionProvider,
      Provider<ApplicationStateManager> accountProvider,
      Provider<ToastUtils> conversationRepo,
      Provider<ErrorDrawableResolver> contactRepo,
      Provider<ConnectivityMonitor> navigator,
      Provider<Variable<Session.ConnectionState>> sessionVariable,
      Provider<ModelHolder> appComponent,
      Provider<AccessibilityAnnouncer> utilsProvider,
      Provider<ScopeUtils> toolbarHelper,
      Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> activityCallback,
      Provider<ActivityUtils> preferences,
      Provider<PermissionsUtils> permissionsUtils,
      Provider<CommonActions> imageLoader,
      Provider<ConnectivityHelper> resourceHelper,
      Provider<MediaUtils> dialogHelper,
      Provider<GroupHelper> fileHelper) {
    return new SearchPreviewActivity_MembersInjector(appSettings, eventBus, busProvider, sessionProvider, accountProvider, conversationRepo, contactRepo, navigator, sessionVariable, appComponent, utilsProvider, toolbarHelper, activityCallback, preferences, permissionsUtils, imageLoader, resourceHelper, dialogHelper, fileHelper);
  }
}
