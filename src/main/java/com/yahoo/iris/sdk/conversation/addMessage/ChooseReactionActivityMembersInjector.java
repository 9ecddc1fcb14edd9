/*
 * Injects dependencies into a ChooseReactionActivity under Dagger's MembersInjector contract. It
 * takes the same eighteen providers, in the same order, as
 * CameraPermissionActivityMembersInjector, plus a TeamDataHelper provider. injectMembers runs the
 * IrisActivityMembersInjector.inject… calls first, then fills four fields of the activity itself.
 * eventBus and session are fetched at once, while teamDataHelperLazy and mediaSelectorLazy are
 * wrapped so their objects are fetched only on first use. The injector holds no per-activity state
 * and can be reused across activities.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.support.v4.app.FragmentActivity;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.IrisActivityMembersInjector;
import com.yahoo.iris.sdk.ModelHolder;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.ConnectivityHelper;
import com.yahoo.iris.sdk.utils.ConnectivityMonitor;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.PermissionsUtils;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.TeamDataHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseReactionActivityMembersInjector implements MembersInjector<ChooseReactionActivity> {
  /**
   * The Provider type argument, not the field name, says what each field supplies; this one
   * supplies the AnalyticsTracker passed to injectAnalytics.
   */
  private final Provider<AnalyticsTracker> sessionProvider;
  /**
   * This field shares the Provider<EventBus> type with secondaryPrefsProvider. Swapping the two in
   * create compiles, yet it would exchange what injectDispatcher receives with what
   * injectScheduler and the eventBus field receive.
   */
  private final Provider<EventBus> primaryPrefsProvider;
  private final Provider<EventBus> secondaryPrefsProvider;
  /**
   * Read twice: passed to injectSession, and fetched directly with get() for the activity's
   * session field.
   */
  private final Provider<Session> sessionHolderProvider;
  private final Provider<ApplicationStateManager> accountProvider;
  /**
   * This ToastUtils provider feeds both injectNetwork and injectNetworkState.
   */
  private final Provider<ToastUtils> eventBusProvider;
  private final Provider<ErrorDrawableResolver> analyticsProvider;
  private final Provider<ConnectivityMonitor> dialogProvider;
  private final Provider<Variable<Session.ConnectionState>> sessionVariableProvider;
  private final Provider<ModelHolder> appProvider;
  private final Provider<AccessibilityAnnouncer> utilsProvider;
  private final Provider<ScopeUtils> resourcesProvider;
  private final Provider<Variable<Action1<FragmentActivity>>> actionVariableProvider;
  private final Provider<ActivityUtils> clockProvider;
  private final Provider<PermissionsUtils> permissionsUtilsProvider;
  /**
   * Supplies CommonActions. Besides going to injectTelemetry, it backs mediaSelectorLazy, which
   * therefore yields CommonActions objects.
   */
  private final Provider<CommonActions> threadUtilsProvider;
  private final Provider<ConnectivityHelper> mediaUtilsProvider;
  private final Provider<MediaUtils> bitmapUtilsProvider;
  /**
   * This is the one provider this injector has beyond the Camera injector's set, and it is used
   * only for teamDataHelperLazy.
   */
  private final Provider<TeamDataHelper> reactionManagerProvider;

  /**
   * Runs the nineteen helper calls in field order, then four direct assignments. Any get() made
   * here happens on the calling thread, during injection.
   */
  @Override
  public final void injectMembers(ChooseReactionActivity instance) {
    // Null is rejected before any helper or get() runs, so nothing is fetched for a missing
    // activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Helpers receive the provider itself, so when they call get() is up to
    // IrisActivityMembersInjector.
    IrisActivityMembersInjector.injectAnalytics(instance, sessionProvider);
    IrisActivityMembersInjector.injectDispatcher(instance, primaryPrefsProvider);
    IrisActivityMembersInjector.injectScheduler(instance, secondaryPrefsProvider);
    IrisActivityMembersInjector.injectSession(instance, sessionHolderProvider);
    IrisActivityMembersInjector.injectAccount(instance, accountProvider);
    IrisActivityMembersInjector.injectNetwork(instance, eventBusProvider);
    IrisActivityMembersInjector.injectFeatures(instance, analyticsProvider);
    IrisActivityMembersInjector.injectEventBus(instance, dialogProvider);
    IrisActivityMembersInjector.injectSessionVariable(instance, sessionVariableProvider);
    IrisActivityMembersInjector.injectActivityTracker(instance, appProvider);
    IrisActivityMembersInjector.injectUtils(instance, utilsProvider);
    IrisActivityMembersInjector.injectStorage(instance, resourcesProvider);
    IrisActivityMembersInjector.injectActions(instance, actionVariableProvider);
    IrisActivityMembersInjector.injectCrashReporter(instance, clockProvider);
    IrisActivityMembersInjector.injectPermissions(instance, permissionsUtilsProvider);
    IrisActivityMembersInjector.injectTelemetry(instance, threadUtilsProvider);
    IrisActivityMembersInjector.injectResources(instance, mediaUtilsProvider);
    IrisActivityMembersInjector.injectPreferences(instance, bitmapUtilsProvider);
    IrisActivityMembersInjector.injectNetworkState(instance, eventBusProvider);
    // Unlike the two Lazy fields below, eventBus and session are fetched eagerly. A provider
    // failure for either therefore surfaces here, inside injectMembers, rather than at first use.
    instance.eventBus = secondaryPrefsProvider.get();
    instance.session = sessionHolderProvider.get();
    // DoubleCheck.lazy calls the wrapped provider's get() on the first Lazy.get() only and caches
    // the result, so repeated use returns one TeamDataHelper per injected activity.
    instance.teamDataHelperLazy = dagger.internal.DoubleCheck.lazy(reactionManagerProvider);
    // Same lazy caching, here over the CommonActions provider that injectTelemetry also received.
    instance.mediaSelectorLazy = dagger.internal.DoubleCheck.lazy(threadUtilsProvider);
  }

  /**
   * The constructor is private, so create is the only entry point. Its parameters match the field
   * order one to one.
   */
  private ChooseReactionActivityMembersInjector(Provider<AnalyticsTracker> sessionProvider, Provider<EventBus> primaryPrefsProvider, Provider<EventBus> secondaryPrefsProvider, Provider<Session> sessionHolderProvider, Provider<ApplicationStateManager> accountProvider, Provider<ToastUtils> eventBusProvider, Provider<ErrorDrawableResolver> analyticsProvider, Provider<ConnectivityMonitor> dialogProvider, Provider<Variable<Session.ConnectionState>> sessionVariableProvider, Provider<ModelHolder> appProvider, Provider<AccessibilityAnnouncer> utilsProvider, Provider<ScopeUtils> resourcesProvider, Provider<Variable<Action1<FragmentActivity>>> actionVariableProvider, Provider<ActivityUtils> clockProvider, Provider<PermissionsUtils> permissionsUtilsProvider, Provider<CommonActions> threadUtilsProvider, Provider<ConnectivityHelper> mediaUtilsProvider, Provider<MediaUtils> bitmapUtilsProvider, Provider<TeamDataHelper> reactionManagerProvider) {
    // These asserts run only with assertions enabled. If assertions are off, a null
    // secondaryPrefsProvider or sessionHolderProvider would still throw NullPointerException once
    // injectMembers reaches its direct get() call on it.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert primaryPrefsProvider != null;
    this.primaryPrefsProvider = primaryPrefsProvider;
    assert secondaryPrefsProvider != null;
    this.secondaryPrefsProvider = secondaryPrefsProvider;
    assert sessionHolderProvider != null;
    this.sessionHolderProvider = sessionHolderProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert sessionVariableProvider != null;
    this.sessionVariableProvider = sessionVariableProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert actionVariableProvider != null;
    this.actionVariableProvider = actionVariableProvider;
    assert clockProvider != null;
    this.clockProvider = clockProvider;
    assert permissionsUtilsProvider != null;
    this.permissionsUtilsProvider = permissionsUtilsProvider;
    assert threadUtilsProvider != null;
    this.threadUtilsProvider = threadUtilsProvider;
    assert mediaUtilsProvider != null;
    this.mediaUtilsProvider = mediaUtilsProvider;
    assert bitmapUtilsProvider != null;
    this.bitmapUtilsProvider = bitmapUtilsProvider;
    assert reactionManagerProvider != null;
    this.reactionManagerProvider = reactionManagerProvider;
  }

  /**
   * Static factory that forwards all nineteen providers unchanged, and in order, to the private
   * constructor.
   */
  public static MembersInjector<ChooseReactionActivity> create(Provider<AnalyticsTracker> sessionProvider, Provider<EventBus> primaryPrefsProvider, Provider<EventBus> secondaryPrefsProvider, Provider<Session> sessionHolderProvider, Provider<ApplicationStateManager> accountProvider, Provider<ToastUtils> eventBusProvider, Provider<ErrorDrawableResolver> analyticsProvider, Provider<ConnectivityMonitor> dialogProvider, Provider<Variable<Session.ConnectionState>> sessionVariableProvider, Provider<ModelHolder> appProvider, Provider<AccessibilityAnnouncer> utilsProvider, Provider<ScopeUtils> resourcesProvider, Provider<Variable<Action1<FragmentActivity>>> actionVariableProvider, Provider<ActivityUtils> clockProvider, Provider<PermissionsUtils> permissionsUtilsProvider, Provider<CommonActions> threadUtilsProvider, Provider<ConnectivityHelper> mediaUtilsProvider, Provider<MediaUtils> bitmapUtilsProvider, Provider<TeamDataHelper> reactionManagerProvider) {
    return new ChooseReactionActivityMembersInjector(sessionProvider, primaryPrefsProvider, secondaryPrefsProvider, sessionHolderProvider, accountProvider, eventBusProvider, analyticsProvider, dialogProvider, sessionVariableProvider, appProvider, utilsProvider, resourcesProvider, actionVariableProvider, clockProvider, permissionsUtilsProvider, threadUtilsProvider, mediaUtilsProvider, bitmapUtilsProvider, reactionManagerProvider);
  }
}
