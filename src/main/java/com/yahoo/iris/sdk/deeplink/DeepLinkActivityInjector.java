/*
 * Fills the dependency fields of a DeepLinkActivity from nineteen providers. The constructor is
 * private, so create is the only way to build one; it stores each provider after an assert against
 * null. injectMembers first passes providers one by one to the IrisActivityMembersInjector helpers
 * for the base activity, then sets the activity's own three fields. Session and eventBus are
 * resolved at once, and the TeamInviteHelper is wrapped so it is built only when first asked for.
 * Those activity fields are package-private, which is why this class sits in the same package.
 */
package com.yahoo.iris.sdk.deeplink;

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
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.PermissionsUtils;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.TeamInviteHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;

import javax.inject.Provider;

public final class DeepLinkActivityInjector implements MembersInjector<DeepLinkActivity> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * eventBusProvider and uiEventBusProvider have the same type, Provider<EventBus>, so swapping
   * them in any argument list still compiles. Only their position decides which one becomes the
   * activity's eventBus field and which goes to injectScheduler.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<EventBus> uiEventBusProvider;

  /**
   * Used twice: once for the base-class injectSession call, and once resolved directly into
   * DeepLinkActivity.session, which onCreate checks with isOpen() before reading the intent.
   */
  private final Provider<Session> sessionProvider;

  private final Provider<ApplicationStateManager> accountProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<ErrorDrawableResolver> errorDrawableResolverProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  private final Provider<Variable<Session.ConnectionState>> sessionVariableProvider;

  private final Provider<ModelHolder> modelHolderProvider;

  private final Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;

  private final Provider<ScopeUtils> scopeUtilsProvider;

  private final Provider<Variable<Action1<FragmentActivity>>> actionVariableProvider;

  private final Provider<ActivityUtils> activityUtilsProvider;

  private final Provider<PermissionsUtils> permissionsProvider;

  private final Provider<CommonActions> commonActionsProvider;

  private final Provider<ConnectivityHelper> connectivityHelperProvider;

  private final Provider<MediaUtils> mediaUtilsProvider;

  /**
   * Never resolved here; injectMembers wraps it in a Lazy, so a TeamInviteHelper is only created
   * when DeepLinkActivity.onCreate reaches the parse step.
   */
  private final Provider<TeamInviteHelper> deepLinkProvider;

  private DeepLinkActivityInjector(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<EventBus> uiEventBusProvider,
      Provider<Session> sessionProvider,
      Provider<ApplicationStateManager> accountProvider,
      Provider<ToastUtils> toastUtilsProvider,
      Provider<ErrorDrawableResolver> errorDrawableResolverProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<Variable<Session.ConnectionState>> sessionVariableProvider,
      Provider<ModelHolder> modelHolderProvider,
      Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider,
      Provider<ScopeUtils> scopeUtilsProvider,
      Provider<Variable<Action1<FragmentActivity>>> actionVariableProvider,
      Provider<ActivityUtils> activityUtilsProvider,
      Provider<PermissionsUtils> permissionsProvider,
      Provider<CommonActions> commonActionsProvider,
      Provider<ConnectivityHelper> connectivityHelperProvider,
      Provider<MediaUtils> mediaUtilsProvider,
      Provider<TeamInviteHelper> deepLinkProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored
    // without complaint, and the failure shows up later, when that provider is used.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert uiEventBusProvider != null;
    this.uiEventBusProvider = uiEventBusProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert errorDrawableResolverProvider != null;
    this.errorDrawableResolverProvider = errorDrawableResolverProvider;
    assert connectivityMonitorProvider != null;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    assert sessionVariableProvider != null;
    this.sessionVariableProvider = sessionVariableProvider;
    assert modelHolderProvider != null;
    this.modelHolderProvider = modelHolderProvider;
    assert accessibilityAnnouncerProvider != null;
    this.accessibilityAnnouncerProvider = accessibilityAnnouncerProvider;
    assert scopeUtilsProvider != null;
    this.scopeUtilsProvider = scopeUtilsProvider;
    assert actionVariableProvider != null;
    this.actionVariableProvider = actionVariableProvider;
    assert activityUtilsProvider != null;
    this.activityUtilsProvider = activityUtilsProvider;
    assert permissionsProvider != null;
    this.permissionsProvider = permissionsProvider;
    assert commonActionsProvider != null;
    this.commonActionsProvider = commonActionsProvider;
    assert connectivityHelperProvider != null;
    this.connectivityHelperProvider = connectivityHelperProvider;
    assert mediaUtilsProvider != null;
    this.mediaUtilsProvider = mediaUtilsProvider;
    assert deepLinkProvider != null;
    this.deepLinkProvider = deepLinkProvider;
  }

  @Override
  public final void injectMembers(DeepLinkActivity instance) {
    // Throws before any field is touched, so a null activity never gets a partial injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each base-class helper gets the provider passed to it here. The compiler checks only that
    // the provider types match, so keep these pairings when reordering or adding lines.
    IrisActivityMembersInjector.injectAnalytics(instance, analyticsProvider);
    IrisActivityMembersInjector.injectDispatcher(instance, eventBusProvider);
    IrisActivityMembersInjector.injectScheduler(instance, uiEventBusProvider);
    IrisActivityMembersInjector.injectSession(instance, sessionProvider);
    IrisActivityMembersInjector.injectAccount(instance, accountProvider);
    IrisActivityMembersInjector.injectNetwork(instance, toastUtilsProvider);
    IrisActivityMembersInjector.injectFeatures(instance, errorDrawableResolverProvider);
    IrisActivityMembersInjector.injectEventBus(instance, connectivityMonitorProvider);
    IrisActivityMembersInjector.injectSessionVariable(instance, sessionVariableProvider);
    IrisActivityMembersInjector.injectActivityTracker(instance, modelHolderProvider);
    IrisActivityMembersInjector.injectUtils(instance, accessibilityAnnouncerProvider);
    IrisActivityMembersInjector.injectStorage(instance, scopeUtilsProvider);
    IrisActivityMembersInjector.injectActions(instance, actionVariableProvider);
    IrisActivityMembersInjector.injectCrashReporter(instance, activityUtilsProvider);
    IrisActivityMembersInjector.injectPermissions(instance, permissionsProvider);
    IrisActivityMembersInjector.injectTelemetry(instance, commonActionsProvider);
    IrisActivityMembersInjector.injectResources(instance, connectivityHelperProvider);
    IrisActivityMembersInjector.injectPreferences(instance, mediaUtilsProvider);
    IrisActivityMembersInjector.injectNetworkState(instance, toastUtilsProvider);
    // Resolved now rather than on demand, so onCreate can call session.isOpen() and
    // onSessionStateChanged can post its shutdown event without another lookup; each injection
    // calls get() on these two providers once here.
    instance.session = sessionProvider.get();
    // DoubleCheck.lazy returns a Lazy that calls deepLinkProvider.get() on its first get() and
    // returns that same instance afterwards. The activity calls get() only once the session is
    // open and the deep link Uri is present, so an activity that finishes early never builds a
    // TeamInviteHelper.
    instance.deepLinkParserProvider = dagger.internal.DoubleCheck.lazy(deepLinkProvider);
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * The only public way to get an injector. Arguments go straight to the private constructor in
   * the same order, and two of them share a type, so the order must be kept by hand.
   */
  public static MembersInjector<DeepLinkActivity> create(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<EventBus> uiEventBusProvider,
      Provider<Session> sessionProvider,
      Provider<ApplicationStateManager> accountProvider,
      Provider<ToastUtils> toastUtilsProvider,
      Provider<ErrorDrawableResolver> errorDrawableResolverProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<Variable<Session.ConnectionState>> sessionVariableProvider,
      Provider<ModelHolder> modelHolderProvider,
      Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider,
      Provider<ScopeUtils> scopeUtilsProvider,
      Provider<Variable<Action1<FragmentActivity>>> actionVariableProvider,
      Provider<ActivityUtils> activityUtilsProvider,
      Provider<PermissionsUtils> permissionsProvider,
      Provider<CommonActions> commonActionsProvider,
      Provider<ConnectivityHelper> connectivityHelperProvider,
      Provider<MediaUtils> mediaUtilsProvider,
      Provider<TeamInviteHelper> deepLinkProvider) {
    return new DeepLinkActivityInjector(
        analyticsProvider,
        eventBusProvider,
        uiEventBusProvider,
        sessionProvider,
        accountProvider,
        toastUtilsProvider,
        errorDrawableResolverProvider,
        connectivityMonitorProvider,
        sessionVariableProvider,
        modelHolderProvider,
        accessibilityAnnouncerProvider,
        scopeUtilsProvider,
        actionVariableProvider,
        activityUtilsProvider,
        permissionsProvider,
        commonActionsProvider,
        connectivityHelperProvider,
        mediaUtilsProvider,
        deepLinkProvider);
  }
}
