/*
 * Fills a ShareWithIrisActivity's injected members from eighteen providers given once through
 * create. injectMembers first passes providers to the static IrisActivityMembersInjector helpers
 * in a fixed sequence. It then assigns three activity fields directly: one event bus resolved at
 * once and two lazily resolved wrappers. The providers are kept for the injector's lifetime, so
 * each injectMembers call resolves uiBusProvider anew and builds fresh Lazy wrappers.
 */
package com.yahoo.iris.sdk.share;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.ModelHolder;
import com.yahoo.iris.sdk.IrisActivityMembersInjector;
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

public final class ShareWithIrisActivityInjector implements MembersInjector {
  /**
   * The constructor stores each provider field once, and every injectMembers call reads it. Field
   * names do not follow the helper they feed: analyticsProvider goes to injectAnalytics, but
   * toastUtilsProvider goes to injectNetwork.
   */
  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * busProvider and uiBusProvider share the type Provider<EventBus>, so the compiler cannot catch
   * them being swapped in create or the constructor. busProvider feeds injectDispatcher and
   * uiBusProvider feeds injectScheduler.
   */
  private final Provider<EventBus> busProvider;

  /**
   * uiBusProvider is also resolved straight into eventBus24 at the end of injectMembers.
   */
  private final Provider<EventBus> uiBusProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ApplicationStateManager> accountProvider;

  /**
   * toastUtilsProvider is also wrapped in a Lazy for the activity's resourceProvider field, so
   * this one provider backs three members.
   */
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<ErrorDrawableResolver> contactProvider;

  private final Provider<ConnectivityMonitor> dataCacheProvider;

  private final Provider<Variable<Session.ConnectionState>> sessionVariableProvider;

  private final Provider<ModelHolder> appProvider;

  private final Provider<AccessibilityAnnouncer> utilsProvider;

  private final Provider<ScopeUtils> threadProvider;

  private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionProvider;

  private final Provider<ActivityUtils> settingsProvider;

  /**
   * permissionsProvider backs both injectPermissions and the activity's lazily resolved
   * permissionsProvider field.
   */
  private final Provider<PermissionsUtils> permissionsProvider;

  private final Provider<CommonActions> networkProvider;

  private final Provider<ConnectivityHelper> notifierProvider;

  private final Provider<MediaUtils> resourcesProvider;

  /**
   * Null is rejected first with a NullPointerException that carries its own message. A non-null
   * object of another class fails at the first cast with ClassCastException, before any member is
   * set.
   */
  @Override
  public final void injectMembers(Object _instance) {
    if (_instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Each helper receives the Provider object itself, so when and how often that provider is
    // asked for a value is up to IrisActivityMembersInjector.
    IrisActivityMembersInjector.injectAnalytics(
      (ShareWithIrisActivity) _instance,
      analyticsProvider
    );
    IrisActivityMembersInjector.injectDispatcher(
      (ShareWithIrisActivity) _instance,
      busProvider
    );
    IrisActivityMembersInjector.injectScheduler(
      (ShareWithIrisActivity) _instance,
      uiBusProvider
    );
    IrisActivityMembersInjector.injectSession(
      (ShareWithIrisActivity) _instance,
      sessionProvider
    );
    IrisActivityMembersInjector.injectAccount(
      (ShareWithIrisActivity) _instance,
      accountProvider
    );
    IrisActivityMembersInjector.injectNetwork(
      (ShareWithIrisActivity) _instance,
      toastUtilsProvider
    );
    IrisActivityMembersInjector.injectFeatures(
      (ShareWithIrisActivity) _instance,
      contactProvider
    );
    IrisActivityMembersInjector.injectEventBus(
      (ShareWithIrisActivity) _instance,
      dataCacheProvider
    );
    IrisActivityMembersInjector.injectSessionVariable(
      (ShareWithIrisActivity) _instance,
      sessionVariableProvider
    );
    IrisActivityMembersInjector.injectActivityTracker(
      (ShareWithIrisActivity) _instance,
      appProvider
    );
    IrisActivityMembersInjector.injectUtils(
      (ShareWithIrisActivity) _instance,
      utilsProvider
    );
    IrisActivityMembersInjector.injectStorage(
      (ShareWithIrisActivity) _instance,
      threadProvider
    );
    IrisActivityMembersInjector.injectActions(
      (ShareWithIrisActivity) _instance,
      actionProvider
    );
    IrisActivityMembersInjector.injectCrashReporter(
      (ShareWithIrisActivity) _instance,
      this.settingsProvider
    );
    IrisActivityMembersInjector.injectPermissions(
      (ShareWithIrisActivity) _instance,
      this.permissionsProvider
    );
    IrisActivityMembersInjector.injectTelemetry(
      (ShareWithIrisActivity) _instance,
      this.networkProvider
    );
    IrisActivityMembersInjector.injectResources(
      (ShareWithIrisActivity) _instance,
      this.notifierProvider
    );
    // These last helper calls end the provider hand-off. Three fields are then set directly:
    // eventBus24 takes a value from uiBusProvider immediately, while permissionsProvider and
    // resourceProvider get Dagger DoubleCheck.lazy wrappers that call get() on first use and cache
    // that result.
    IrisActivityMembersInjector.injectPreferences(
      (ShareWithIrisActivity) _instance,
      this.resourcesProvider
    );
    // toastUtilsProvider is handed out a second time here, after injectNetwork above.
    IrisActivityMembersInjector.injectNetworkState(
      (ShareWithIrisActivity) _instance,
      this.toastUtilsProvider
    );
    ((ShareWithIrisActivity) _instance).eventBus24 = uiBusProvider.get();
    ((ShareWithIrisActivity) _instance).permissionsProvider = dagger.internal.DoubleCheck.lazy(permissionsProvider);
    ((ShareWithIrisActivity) _instance).resourceProvider = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
  }

  /**
   * Private, so create is the only way in. Each assert runs only when assertions are enabled;
   * otherwise a null provider is stored as is.
   */
  private ShareWithIrisActivityInjector(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventBus> busProvider,
      Provider<EventBus> uiBusProvider,
      Provider<Session> sessionProvider,
      Provider<ApplicationStateManager> accountProvider,
      Provider<ToastUtils> toastUtilsProvider,
      Provider<ErrorDrawableResolver> contactProvider,
      Provider<ConnectivityMonitor> dataCacheProvider,
      Provider<Variable<Session.ConnectionState>> sessionVariableProvider,
      Provider<ModelHolder> appProvider,
      Provider<AccessibilityAnnouncer> utilsProvider,
      Provider<ScopeUtils> threadProvider,
      Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionProvider,
      Provider<ActivityUtils> settingsProvider,
      Provider<PermissionsUtils> permissionsProvider,
      Provider<CommonActions> networkProvider,
      Provider<ConnectivityHelper> notifierProvider,
      Provider<MediaUtils> resourcesProvider) {  
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert uiBusProvider != null;
    this.uiBusProvider = uiBusProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert contactProvider != null;
    this.contactProvider = contactProvider;
    assert dataCacheProvider != null;
    this.dataCacheProvider = dataCacheProvider;
    assert sessionVariableProvider != null;
    this.sessionVariableProvider = sessionVariableProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
    assert threadProvider != null;
    this.threadProvider = threadProvider;
    assert actionProvider != null;
    this.actionProvider = actionProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert permissionsProvider != null;
    this.permissionsProvider = permissionsProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert notifierProvider != null;
    this.notifierProvider = notifierProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Public factory that returns the typed MembersInjector<ShareWithIrisActivity> view of a class
   * implementing the raw interface. Arguments are forwarded to the constructor by position, so
   * both parameter lists must stay in the same order.
   */
  public static MembersInjector<ShareWithIrisActivity> create(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventBus> busProvider,
      Provider<EventBus> uiBusProvider,
      Provider<Session> sessionProvider,
      Provider<ApplicationStateManager> accountProvider,
      Provider<ToastUtils> toastUtilsProvider,
      Provider<ErrorDrawableResolver> contactProvider,
      Provider<ConnectivityMonitor> dataCacheProvider,
      Provider<Variable<Session.ConnectionState>> sessionVariableProvider,
      Provider<ModelHolder> appProvider,
      Provider<AccessibilityAnnouncer> utilsProvider,
      Provider<ScopeUtils> threadProvider,
      Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionProvider,
      Provider<ActivityUtils> settingsProvider,
      Provider<PermissionsUtils> permissionsProvider,
      Provider<CommonActions> networkProvider,
      Provider<ConnectivityHelper> notifierProvider,
      Provider<MediaUtils> resourcesProvider) {  
    return new ShareWithIrisActivityInjector(
      analyticsProvider,
      busProvider,
      uiBusProvider,
      sessionProvider,
      accountProvider,
      toastUtilsProvider,
      contactProvider,
      dataCacheProvider,
      sessionVariableProvider,
      appProvider,
      utilsProvider,
      threadProvider,
      actionProvider,
      settingsProvider,
      permissionsProvider,
      networkProvider,
      notifierProvider,
      resourcesProvider
    );
  }
}
