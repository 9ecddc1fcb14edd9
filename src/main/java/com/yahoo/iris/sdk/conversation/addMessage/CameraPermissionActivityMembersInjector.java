/*
 * Injects dependencies into a CameraPermissionActivity under Dagger's MembersInjector contract.
 * create stores eighteen providers. injectMembers later pairs the activity with each of them in a
 * fixed order of static IrisActivityMembersInjector.inject… calls, and then sets the activity's
 * own permissionsLazy field. The injector keeps only its final provider fields and no per-activity
 * state, so one instance can inject any number of activities, one call each.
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
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraPermissionActivityMembersInjector implements MembersInjector<CameraPermissionActivity> {
  /**
   * Trust the Provider type argument over the field name: this field supplies the AnalyticsTracker
   * given to injectAnalytics, and the same holds for each field below.
   */
  private final Provider<AnalyticsTracker> sessionProvider;
  /**
   * This field and secondaryPrefsProvider are both Provider<EventBus>. This one goes to
   * injectDispatcher and the other to injectScheduler, so passing them to create in swapped order
   * still compiles and quietly exchanges the two.
   */
  private final Provider<EventBus> primaryPrefsProvider;
  private final Provider<EventBus> secondaryPrefsProvider;
  private final Provider<Session> sessionHolderProvider;
  private final Provider<ApplicationStateManager> accountProvider;
  /**
   * This ToastUtils provider is the only provider handed to two helpers, injectNetwork and
   * injectNetworkState.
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
  /**
   * Used twice: once through injectPermissions and once wrapped as the activity's permissionsLazy.
   */
  private final Provider<PermissionsUtils> permissionsUtilsProvider;
  private final Provider<CommonActions> threadUtilsProvider;
  private final Provider<ConnectivityHelper> mediaUtilsProvider;
  private final Provider<MediaUtils> bitmapUtilsProvider;

  /**
   * Runs every helper call in the order the fields are declared, with the ToastUtils provider
   * repeated for injectNetworkState, and only then assigns permissionsLazy.
   */
  @Override
  public final void injectMembers(CameraPermissionActivity instance) {
    // Null is rejected before any helper runs, so nothing is injected and the NullPointerException
    // carries this message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives the provider itself rather than a fetched value, so whether and when
    // get() is called is decided inside IrisActivityMembersInjector.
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
    // This is the same ToastUtils provider as injectNetwork above, and it is the last helper call,
    // after injectPreferences.
    IrisActivityMembersInjector.injectNetworkState(instance, eventBusProvider);
    // DoubleCheck.lazy returns a Lazy that calls permissionsUtilsProvider.get() only on its first
    // get() and then keeps returning that cached object. Creating this field therefore fetches no
    // PermissionsUtils yet.
    instance.permissionsLazy = dagger.internal.DoubleCheck.lazy(permissionsUtilsProvider);
  }

  /**
   * The constructor is private, so outside code builds the injector only through create. Its
   * parameters arrive in the same order the fields are declared.
   */
  private CameraPermissionActivityMembersInjector(Provider<AnalyticsTracker> sessionProvider, Provider<EventBus> primaryPrefsProvider, Provider<EventBus> secondaryPrefsProvider, Provider<Session> sessionHolderProvider, Provider<ApplicationStateManager> accountProvider, Provider<ToastUtils> eventBusProvider, Provider<ErrorDrawableResolver> analyticsProvider, Provider<ConnectivityMonitor> dialogProvider, Provider<Variable<Session.ConnectionState>> sessionVariableProvider, Provider<ModelHolder> appProvider, Provider<AccessibilityAnnouncer> utilsProvider, Provider<ScopeUtils> resourcesProvider, Provider<Variable<Action1<FragmentActivity>>> actionVariableProvider, Provider<ActivityUtils> clockProvider, Provider<PermissionsUtils> permissionsUtilsProvider, Provider<CommonActions> threadUtilsProvider, Provider<ConnectivityHelper> mediaUtilsProvider, Provider<MediaUtils> bitmapUtilsProvider) {
    // These asserts check only when assertions are enabled in the running VM; otherwise a null
    // provider is stored without complaint.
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
  }

  /**
   * This static factory is the only way to get an instance. It forwards the eighteen providers
   * unchanged, and in the same order, to the private constructor.
   */
  public static MembersInjector<CameraPermissionActivity> create(Provider<AnalyticsTracker> sessionProvider, Provider<EventBus> primaryPrefsProvider, Provider<EventBus> secondaryPrefsProvider, Provider<Session> sessionHolderProvider, Provider<ApplicationStateManager> accountProvider, Provider<ToastUtils> eventBusProvider, Provider<ErrorDrawableResolver> analyticsProvider, Provider<ConnectivityMonitor> dialogProvider, Provider<Variable<Session.ConnectionState>> sessionVariableProvider, Provider<ModelHolder> appProvider, Provider<AccessibilityAnnouncer> utilsProvider, Provider<ScopeUtils> resourcesProvider, Provider<Variable<Action1<FragmentActivity>>> actionVariableProvider, Provider<ActivityUtils> clockProvider, Provider<PermissionsUtils> permissionsUtilsProvider, Provider<CommonActions> threadUtilsProvider, Provider<ConnectivityHelper> mediaUtilsProvider, Provider<MediaUtils> bitmapUtilsProvider) {
    return new CameraPermissionActivityMembersInjector(sessionProvider, primaryPrefsProvider, secondaryPrefsProvider, sessionHolderProvider, accountProvider, eventBusProvider, analyticsProvider, dialogProvider, sessionVariableProvider, appProvider, utilsProvider, resourcesProvider, actionVariableProvider, clockProvider, permissionsUtilsProvider, threadUtilsProvider, mediaUtilsProvider, bitmapUtilsProvider);
  }
}
