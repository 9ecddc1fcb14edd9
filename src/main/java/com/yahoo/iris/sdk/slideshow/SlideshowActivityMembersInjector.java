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
import javax.inject.Provider;

/**
 * Injects a SlideshowActivity's fields from twenty providers, one shared base-activity set and
 * five slideshow-specific ones.
 */
public final class SlideshowActivityMembersInjector implements dagger.MembersInjector<SlideshowActivity> {
  private final Provider<AnalyticsTracker> settingsProvider;

  private final Provider<EventBus> mainThreadBusProvider;

  private final Provider<EventBus> backgroundBusProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ApplicationStateManager> accountManagerProvider;

  private final Provider<ToastUtils> viewUtilsProvider;

  private final Provider<ErrorDrawableResolver> mediaHelperProvider;

  private final Provider<ConnectivityMonitor> fileUtilsProvider;

  private final Provider<Variable<Session.ConnectionState>> sessionStateProvider;

  private final Provider<ModelHolder> navigatorProvider;

  private final Provider<AccessibilityAnnouncer> utilsProvider;

  private final Provider<ScopeUtils> bindingProvider;

  private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> activityActionProvider;

  private final Provider<ActivityUtils> statusBarUtilsProvider;

  private final Provider<PermissionsUtils> permissionsUtilsProvider;

  private final Provider<CommonActions> dialogUtilsProvider;

  private final Provider<ConnectivityHelper> bgUtilsProvider;

  private final Provider<MediaUtils> docsUtilsProvider;

  private final Provider<EventBus2> busProvider;

  private final Provider<DocsPadStarter> documentUtilsProvider;

  @Override
	public void injectMembers(SlideshowActivity instance) {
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
    instance.eventRegistry = backgroundBusProvider.get();
    // Each of these fields gets a wrapper around its provider instead of a value taken now.
    instance.eventBus27 = dagger.internal.DoubleCheck.lazy(busProvider);
    instance.visibilityController = dagger.internal.DoubleCheck.lazy(viewUtilsProvider);
    instance.permissionsTracker = dagger.internal.DoubleCheck.lazy(permissionsUtilsProvider);
    instance.docspadRouter = dagger.internal.DoubleCheck.lazy(documentUtilsProvider);
  }

  /**
   * Private, so instances are built only through create.
   */
  private SlideshowActivityMembersInjector(
      Provider<AnalyticsTracker> settingsProvider,
      Provider<EventBus> mainThreadBusProvider,
      Provider<EventBus> backgroundBusProvider,
      Provider<Session> sessionProvider,
      Provider<ApplicationStateManager> accountManagerProvider,
      Provider<ToastUtils> viewUtilsProvider,
      Provider<ErrorDrawableResolver> mediaHelperProvider,
      Provider<ConnectivityMonitor> fileUtilsProvider,
      Provider<Variable<Session.ConnectionState>> sessionStateProvider,
      Provider<ModelHolder> navigatorProvider,
      Provider<AccessibilityAnnouncer> utilsProvider,
      Provider<ScopeUtils> bindingProvider,
      Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> activityActionProvider,
      Provider<ActivityUtils> statusBarUtilsProvider,
      Provider<PermissionsUtils> permissionsUtilsProvider,
      Provider<CommonActions> dialogUtilsProvider,
      Provider<ConnectivityHelper> bgUtilsProvider,
      Provider<MediaUtils> docsUtilsProvider,
      Provider<EventBus2> busProvider,
      Provider<DocsPadStarter> documentUtilsProvider) {  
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
  public static dagger.MembersInjector<SlideshowActivity> create(
      Provider<AnalyticsTracker> settingsProvider,
      Provider<EventBus> mainThreadBusProvider,
      Provider<EventBus> backgroundBusProvider,
      Provider<Session> sessionProvider,
      Provider<ApplicationStateManager> accountManagerProvider,
      Provider<ToastUtils> viewUtilsProvider,
      Provider<ErrorDrawableResolver> mediaHelperProvider,
      Provider<ConnectivityMonitor> fileUtilsProvider,
      Provider<Variable<Session.ConnectionState>> sessionStateProvider,
      Provider<ModelHolder> navigatorProvider,
      Provider<AccessibilityAnnouncer> utilsProvider,
      Provider<ScopeUtils> bindingProvider,
      Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> activityActionProvider,
      Provider<ActivityUtils> statusBarUtilsProvider,
      Provider<PermissionsUtils> permissionsUtilsProvider,
      Provider<CommonActions> dialogUtilsProvider,
      Provider<ConnectivityHelper> bgUtilsProvider,
      Provider<MediaUtils> docsUtilsProvider,
      Provider<EventBus2> busProvider,
      Provider<DocsPadStarter> documentUtilsProvider) {  
    return new SlideshowActivityMembersInjector(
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
