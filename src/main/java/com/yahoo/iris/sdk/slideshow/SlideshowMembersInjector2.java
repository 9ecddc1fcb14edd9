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
import javax.a.a_2;

/**
 * Injects a SlideshowActivity's fields from twenty providers, one shared base-activity set and
 * five slideshow-specific ones.
 */
public final class SlideshowMembersInjector2 implements a.b_2<SlideshowActivity> {
  private final a_2<AnalyticsTracker> settingsProvider;

  private final a_2<EventBus> mainThreadBusProvider;

  private final a_2<EventBus> backgroundBusProvider;

  private final a_2<Session> sessionProvider;

  private final a_2<ApplicationStateManager> accountManagerProvider;

  private final a_2<ToastUtils> viewUtilsProvider;

  private final a_2<ErrorDrawableResolver> mediaHelperProvider;

  private final a_2<ConnectivityMonitor> fileUtilsProvider;

  private final a_2<Variable<Session.ConnectionState>> sessionStateProvider;

  private final a_2<ModelHolder> navigatorProvider;

  private final a_2<AccessibilityAnnouncer> utilsProvider;

  private final a_2<ScopeUtils> bindingProvider;

  private final a_2<Variable<Action1<android.support.v4.app.j>>> activityActionProvider;

  private final a_2<ActivityUtils> statusBarUtilsProvider;

  private final a_2<PermissionsUtils> permissionsUtilsProvider;

  private final a_2<CommonActions> dialogUtilsProvider;

  private final a_2<ConnectivityHelper> bgUtilsProvider;

  private final a_2<MediaUtils> docsUtilsProvider;

  private final a_2<EventBus2> busProvider;

  private final a_2<DocsPadStarter> documentUtilsProvider;

  @Override
	public void a(SlideshowActivity instance) {
    // A null target fails at once instead of failing part way through the injections below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The shared base-activity members are set first, through the static helpers; the
    // slideshow-specific fields follow.
    IrisActivityMembersInjector.injectAnalytics(instance, settingsProvider);
    IrisActivityMembersInjector.injectDispatcher(instance, mainThreadBusProvider);
    IrisActivityMembersInjector.injectScheduler(instance, backgroundBusProvider);
    IrisActivityMembersInjector.injectSession(instance, sessionProvider);
    IrisActivityMembersInjector.injectAccount(instance, accountManagerProvider);
    IrisActivityMembersInjector.injectNetwork(instance, viewUtilsProvider);
    IrisActivityMembersInjector.injectFeatures(instance, mediaHelperProvider);
    IrisActivityMembersInjector.injectEventBus(instance, fileUtilsProvider);
    IrisActivityMembersInjector.injectSessionVariable(instance, sessionStateProvider);
    IrisActivityMembersInjector.injectActivityTracker(instance, navigatorProvider);
    IrisActivityMembersInjector.injectUtils(instance, utilsProvider);
    IrisActivityMembersInjector.injectStorage(instance, bindingProvider);
    IrisActivityMembersInjector.injectActions(instance, activityActionProvider);
    IrisActivityMembersInjector.injectCrashReporter(instance, statusBarUtilsProvider);
    IrisActivityMembersInjector.injectPermissions(instance, permissionsUtilsProvider);
    IrisActivityMembersInjector.injectTelemetry(instance, dialogUtilsProvider);
    IrisActivityMembersInjector.injectResources(instance, bgUtilsProvider);
    IrisActivityMembersInjector.injectPreferences(instance, docsUtilsProvider);
    // viewUtilsProvider is passed to two helpers, here and to injectNetwork above, so both receive
    // the same provider.
    IrisActivityMembersInjector.injectNetworkState(instance, viewUtilsProvider);
    // eventRegistry receives a value taken from backgroundBusProvider at injection time, while the
    // four fields below receive wrapped providers.
    instance.eventRegistry = backgroundBusProvider.a();
    // Each of these fields gets a wrapper around its provider instead of a value taken now.
    instance.eventBus27 = a.a.b_2.b(busProvider);
    instance.visibilityController = a.a.b_2.b(viewUtilsProvider);
    instance.permissionsTracker = a.a.b_2.b(permissionsUtilsProvider);
    instance.docspadRouter = a.a.b_2.b(documentUtilsProvider);
  }

  /**
   * Private, so instances are built only through create.
   */
  private SlideshowMembersInjector2(
      a_2<AnalyticsTracker> settingsProvider,
      a_2<EventBus> mainThreadBusProvider,
      a_2<EventBus> backgroundBusProvider,
      a_2<Session> sessionProvider,
      a_2<ApplicationStateManager> accountManagerProvider,
      a_2<ToastUtils> viewUtilsProvider,
      a_2<ErrorDrawableResolver> mediaHelperProvider,
      a_2<ConnectivityMonitor> fileUtilsProvider,
      a_2<Variable<Session.ConnectionState>> sessionStateProvider,
      a_2<ModelHolder> navigatorProvider,
      a_2<AccessibilityAnnouncer> utilsProvider,
      a_2<ScopeUtils> bindingProvider,
      a_2<Variable<Action1<android.support.v4.app.j>>> activityActionProvider,
      a_2<ActivityUtils> statusBarUtilsProvider,
      a_2<PermissionsUtils> permissionsUtilsProvider,
      a_2<CommonActions> dialogUtilsProvider,
      a_2<ConnectivityHelper> bgUtilsProvider,
      a_2<MediaUtils> docsUtilsProvider,
      a_2<EventBus2> busProvider,
      a_2<DocsPadStarter> documentUtilsProvider) {  
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, on first use.
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;  
    assert mainThreadBusProvider != null;
    this.mainThreadBusProvider = mainThreadBusProvider;  
    assert backgroundBusProvider != null;
    this.backgroundBusProvider = backgroundBusProvider;  
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;  
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;  
    assert viewUtilsProvider != null;
    this.viewUtilsProvider = viewUtilsProvider;  
    assert mediaHelperProvider != null;
    this.mediaHelperProvider = mediaHelperProvider;  
    assert fileUtilsProvider != null;
    this.fileUtilsProvider = fileUtilsProvider;  
    assert sessionStateProvider != null;
    this.sessionStateProvider = sessionStateProvider;  
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;  
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;  
    assert bindingProvider != null;
    this.bindingProvider = bindingProvider;  
    assert activityActionProvider != null;
    this.activityActionProvider = activityActionProvider;  
    assert statusBarUtilsProvider != null;
    this.statusBarUtilsProvider = statusBarUtilsProvider;  
    assert permissionsUtilsProvider != null;
    this.permissionsUtilsProvider = permissionsUtilsProvider;  
    assert dialogUtilsProvider != null;
    this.dialogUtilsProvider = dialogUtilsProvider;  
    assert bgUtilsProvider != null;
    this.bgUtilsProvider = bgUtilsProvider;  
    assert docsUtilsProvider != null;
    this.docsUtilsProvider = docsUtilsProvider;  
    assert busProvider != null;
    this.busProvider = busProvider;  
    assert documentUtilsProvider != null;
    this.documentUtilsProvider = documentUtilsProvider;
  }

  /**
   * Factory for the injector; the argument order must match the constructor exactly, since many
   * parameters share a type.
   */
  public static a.b_2<SlideshowActivity> create(
      a_2<AnalyticsTracker> settingsProvider,
      a_2<EventBus> mainThreadBusProvider,
      a_2<EventBus> backgroundBusProvider,
      a_2<Session> sessionProvider,
      a_2<ApplicationStateManager> accountManagerProvider,
      a_2<ToastUtils> viewUtilsProvider,
      a_2<ErrorDrawableResolver> mediaHelperProvider,
      a_2<ConnectivityMonitor> fileUtilsProvider,
      a_2<Variable<Session.ConnectionState>> sessionStateProvider,
      a_2<ModelHolder> navigatorProvider,
      a_2<AccessibilityAnnouncer> utilsProvider,
      a_2<ScopeUtils> bindingProvider,
      a_2<Variable<Action1<android.support.v4.app.j>>> activityActionProvider,
      a_2<ActivityUtils> statusBarUtilsProvider,
      a_2<PermissionsUtils> permissionsUtilsProvider,
      a_2<CommonActions> dialogUtilsProvider,
      a_2<ConnectivityHelper> bgUtilsProvider,
      a_2<MediaUtils> docsUtilsProvider,
      a_2<EventBus2> busProvider,
      a_2<DocsPadStarter> documentUtilsProvider) {  
    return new SlideshowMembersInjector2(
        settingsProvider,
        mainThreadBusProvider,
        backgroundBusProvider,
        sessionProvider,
        accountManagerProvider,
        viewUtilsProvider,
        mediaHelperProvider,
        fileUtilsProvider,
        sessionStateProvider,
        navigatorProvider,
        utilsProvider,
        bindingProvider,
        activityActionProvider,
        statusBarUtilsProvider,
        permissionsUtilsProvider,
        dialogUtilsProvider,
        bgUtilsProvider,
        docsUtilsProvider,
        busProvider,
        documentUtilsProvider);
  }
}
