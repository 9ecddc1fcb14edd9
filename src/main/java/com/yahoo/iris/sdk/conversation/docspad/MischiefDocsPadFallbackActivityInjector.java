/*
 * Dagger members injector for the fallback screen. It holds nineteen providers. injectMembers
 * first makes nineteen calls to static IrisActivityMembersInjector helpers, which fill the fields
 * inherited from IrisActivity, and then wraps three providers in DoubleCheck lazies for this
 * class's own fields. permissionsProvider and navigatorProvider each feed both kinds of field.
 * navigatorProvider is also passed to two base helpers. docsPadManagerProvider goes only to a lazy
 * of this class.
 */
package com.yahoo.iris.sdk.conversation.docspad;

import android.support.v4.app.FragmentActivity;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.IrisActivityMembersInjector;
import com.yahoo.iris.sdk.ModelHolder;
import com.yahoo.iris.sdk.download.MediaDownloader;
import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ActivityUtils;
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

public final class MischiefDocsPadFallbackActivityInjector
    implements MembersInjector<MischiefDocsPadFallbackActivity> {
  /**
   * Each provider field is assigned once in the constructor and read only in injectMembers. The
   * declared type, not the field name, tells which dependency it supplies and which helper
   * receives it.
   */
  private final Provider<AnalyticsTracker> taskSchedulerProvider;

  /**
   * This field and the next both supply EventBus; they go to injectDispatcher and injectScheduler
   * respectively. Swapping them would still compile but would hand each base field the other's
   * instance.
   */
  private final Provider<EventBus> executorProvider;

  private final Provider<EventBus> backgroundExecutorProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ApplicationStateManager> accountManagerProvider;

  /**
   * Used three times: by injectNetwork, by injectNetworkState and for navigatorLazy.
   */
  private final Provider<ToastUtils> navigatorProvider;

  private final Provider<ErrorDrawableResolver> preferenceStoreProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  private final Provider<Variable<Session.ConnectionState>> sessionStateProvider;

  private final Provider<ModelHolder> appComponentProvider;

  private final Provider<AccessibilityAnnouncer> settingsStoreProvider;

  private final Provider<ScopeUtils> imageLoaderProvider;

  private final Provider<Variable<Action1<FragmentActivity>>> actionListenerProvider;

  private final Provider<ActivityUtils> loggerProvider;

  /**
   * Shared by the base injectPermissions call and this class's permissionsLazy.
   */
  private final Provider<PermissionsUtils> permissionsProvider;

  private final Provider<CommonActions> themeManagerProvider;

  private final Provider<MediaUtils> analyticsProvider;

  private final Provider<ConnectivityHelper> networkClientProvider;

  /**
   * The only provider not given to a base helper; it backs docsPadManagerLazy, which onResume and
   * the download methods read.
   */
  private final Provider<MediaDownloader> docsPadManagerProvider;

  @Override
  public final void injectMembers(MischiefDocsPadFallbackActivity instance) {
    // A null target fails at once instead of during a later field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first through the static helpers, and this class's own Lazy
    // fields are set afterwards.
    IrisActivityMembersInjector.injectAnalytics(instance, taskSchedulerProvider);
    IrisActivityMembersInjector.injectDispatcher(instance, executorProvider);
    IrisActivityMembersInjector.injectScheduler(instance, backgroundExecutorProvider);
    IrisActivityMembersInjector.injectSession(instance, sessionProvider);
    IrisActivityMembersInjector.injectAccount(instance, accountManagerProvider);
    IrisActivityMembersInjector.injectNetwork(instance, navigatorProvider);
    IrisActivityMembersInjector.injectFeatures(instance, preferenceStoreProvider);
    IrisActivityMembersInjector.injectEventBus(instance, connectivityMonitorProvider);
    IrisActivityMembersInjector.injectSessionVariable(instance, sessionStateProvider);
    IrisActivityMembersInjector.injectActivityTracker(instance, appComponentProvider);
    IrisActivityMembersInjector.injectUtils(instance, settingsStoreProvider);
    IrisActivityMembersInjector.injectStorage(instance, imageLoaderProvider);
    IrisActivityMembersInjector.injectActions(instance, actionListenerProvider);
    IrisActivityMembersInjector.injectCrashReporter(instance, loggerProvider);
    IrisActivityMembersInjector.injectPermissions(instance, permissionsProvider);
    IrisActivityMembersInjector.injectTelemetry(instance, themeManagerProvider);
    IrisActivityMembersInjector.injectResources(instance, networkClientProvider);
    IrisActivityMembersInjector.injectPreferences(instance, analyticsProvider);
    // navigatorProvider is given to a second helper here, in addition to injectNetwork above.
    IrisActivityMembersInjector.injectNetworkState(instance, navigatorProvider);
    // New wrappers are created for each injected instance. A DoubleCheck lazy calls its provider
    // on the first get() and returns that same object afterwards, so nothing resolves until a
    // method such as onResume asks for it.
    instance.docsPadManagerLazy = dagger.internal.DoubleCheck.lazy(docsPadManagerProvider);
    instance.permissionsLazy = dagger.internal.DoubleCheck.lazy(permissionsProvider);
    instance.navigatorLazy = dagger.internal.DoubleCheck.lazy(navigatorProvider);
  }

  /**
   * Parameter order must match create and the call inside it. Two EventBus parameters sit side by
   * side, so mixing them up compiles without any error.
   */
  private MischiefDocsPadFallbackActivityInjector(
      Provider<AnalyticsTracker> taskSchedulerProvider,
      Provider<EventBus> executorProvider,
      Provider<EventBus> backgroundExecutorProvider,
      Provider<Session> sessionProvider,
      Provider<ApplicationStateManager> accountManagerProvider,
      Provider<ToastUtils> navigatorProvider,
      Provider<ErrorDrawableResolver> preferenceStoreProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<Variable<Session.ConnectionState>> sessionStateProvider,
      Provider<ModelHolder> appComponentProvider,
      Provider<AccessibilityAnnouncer> settingsStoreProvider,
      Provider<ScopeUtils> imageLoaderProvider,
      Provider<Variable<Action1<FragmentActivity>>> actionListenerProvider,
      Provider<ActivityUtils> loggerProvider,
      Provider<PermissionsUtils> permissionsProvider,
      Provider<CommonActions> themeManagerProvider,
      Provider<MediaUtils> analyticsProvider,
      Provider<ConnectivityHelper> networkClientProvider,
      Provider<MediaDownloader> docsPadManagerProvider) {
    // The asserts fire only when the JVM runs with assertions enabled; otherwise a null provider
    // is stored as given.
    assert taskSchedulerProvider != null;
    this.taskSchedulerProvider = taskSchedulerProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert backgroundExecutorProvider != null;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert preferenceStoreProvider != null;
    this.preferenceStoreProvider = preferenceStoreProvider;
    assert connectivityMonitorProvider != null;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    assert sessionStateProvider != null;
    this.sessionStateProvider = sessionStateProvider;
    assert appComponentProvider != null;
    this.appComponentProvider = appComponentProvider;
    assert settingsStoreProvider != null;
    this.settingsStoreProvider = settingsStoreProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert actionListenerProvider != null;
    this.actionListenerProvider = actionListenerProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert permissionsProvider != null;
    this.permissionsProvider = permissionsProvider;
    assert themeManagerProvider != null;
    this.themeManagerProvider = themeManagerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert networkClientProvider != null;
    this.networkClientProvider = networkClientProvider;
    assert docsPadManagerProvider != null;
    this.docsPadManagerProvider = docsPadManagerProvider;
  }

  /**
   * The only way to build this injector, since the constructor is private. The arguments are
   * passed through in the same order.
   */
  public static MembersInjector<MischiefDocsPadFallbackActivity> create(
      Provider<AnalyticsTracker> taskSchedulerProvider,
      Provider<EventBus> executorProvider,
      Provider<EventBus> backgroundExecutorProvider,
      Provider<Session> sessionProvider,
      Provider<ApplicationStateManager> accountManagerProvider,
      Provider<ToastUtils> navigatorProvider,
      Provider<ErrorDrawableResolver> preferenceStoreProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<Variable<Session.ConnectionState>> sessionStateProvider,
      Provider<ModelHolder> appComponentProvider,
      Provider<AccessibilityAnnouncer> settingsStoreProvider,
      Provider<ScopeUtils> imageLoaderProvider,
      Provider<Variable<Action1<FragmentActivity>>> actionListenerProvider,
      Provider<ActivityUtils> loggerProvider,
      Provider<PermissionsUtils> permissionsProvider,
      Provider<CommonActions> themeManagerProvider,
      Provider<MediaUtils> analyticsProvider,
      Provider<ConnectivityHelper> networkClientProvider,
      Provider<MediaDownloader> docsPadManagerProvider) {
    return new MischiefDocsPadFallbackActivityInjector(
        taskSchedulerProvider,
        executorProvider,
        backgroundExecutorProvider,
        sessionProvider,
        accountManagerProvider,
        navigatorProvider,
        preferenceStoreProvider,
        connectivityMonitorProvider,
        sessionStateProvider,
        appComponentProvider,
        settingsStoreProvider,
        imageLoaderProvider,
        actionListenerProvider,
        loggerProvider,
        permissionsProvider,
        themeManagerProvider,
        analyticsProvider,
        networkClientProvider,
        docsPadManagerProvider);
  }
}
