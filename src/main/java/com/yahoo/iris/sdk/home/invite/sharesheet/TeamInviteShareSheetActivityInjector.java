/*
 * Member injector for TeamInviteShareSheetActivity. It holds eighteen providers, and injectMembers
 * passes each one to a static inject method of IrisActivityMembersInjector together with the
 * activity, in nineteen calls. The constructor asserts that every provider is non-null before
 * storing it, and create is the only public way to build an instance. Fields are matched to inject
 * methods by position in injectMembers, not by their names.
 */
package com.yahoo.iris.sdk.home.invite.sharesheet;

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
import com.yahoo.iris.sdk.utils.eventbus.EventBus;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Implements Dagger's MembersInjector contract, which fills an already constructed activity rather
 * than creating one.
 */
public final class TeamInviteShareSheetActivityInjector implements MembersInjector<TeamInviteShareSheetActivity> {
  /**
   * Fields follow the constructor's parameter order; each is stored once and read only in
   * injectMembers.
   */
  private final Provider<AnalyticsTracker> analyticsProvider;
  /**
   * Two providers of the same EventBus type: networkProvider goes to injectDispatcher and
   * backgroundProvider to injectScheduler.
   */
  private final Provider<EventBus> networkProvider;
  private final Provider<EventBus> backgroundProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<ApplicationStateManager> accountProvider;
  /**
   * Feeds both injectNetwork and, as the last call of injectMembers, injectNetworkState.
   */
  private final Provider<ToastUtils> preferencesProvider;
  private final Provider<ErrorDrawableResolver> imageProvider;
  private final Provider<ConnectivityMonitor> contactsProvider;
  /**
   * Provider of a Variable over the session's connection state, handed to injectSessionVariable.
   */
  private final Provider<Variable<Session.ConnectionState>> sessionVariable;
  private final Provider<ModelHolder> appComponentProvider;
  private final Provider<AccessibilityAnnouncer> utilsProvider;
  private final Provider<ScopeUtils> fragmentProvider;
  /**
   * Provider of a Variable holding an action on a FragmentActivity, handed to injectActions.
   */
  private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionVariable;
  private final Provider<ActivityUtils> dialogProvider;
  private final Provider<PermissionsUtils> permissionsProvider;
  private final Provider<CommonActions> navigationProvider;
  private final Provider<ConnectivityHelper> shareProvider;
  private final Provider<MediaUtils> clipboardProvider;

  /**
   * Private; create forwards its eighteen arguments unchanged and in the same order.
   */
  private TeamInviteShareSheetActivityInjector(Provider<AnalyticsTracker> analyticsProvider, Provider<EventBus> networkProvider, Provider<EventBus> backgroundProvider, Provider<Session> sessionProvider, Provider<ApplicationStateManager> accountProvider, Provider<ToastUtils> preferencesProvider, Provider<ErrorDrawableResolver> imageProvider, Provider<ConnectivityMonitor> contactsProvider, Provider<Variable<Session.ConnectionState>> sessionVariable, Provider<ModelHolder> appComponentProvider, Provider<AccessibilityAnnouncer> utilsProvider, Provider<ScopeUtils> fragmentProvider, Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionVariable, Provider<ActivityUtils> dialogProvider, Provider<PermissionsUtils> permissionsProvider, Provider<CommonActions> navigationProvider, Provider<ConnectivityHelper> shareProvider, Provider<MediaUtils> clipboardProvider) {  
    // Every assert here runs only when assertions are enabled; without them, null providers are
    // stored as given.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;  
    assert networkProvider != null;
    this.networkProvider = networkProvider;  
    assert backgroundProvider != null;
    this.backgroundProvider = backgroundProvider;  
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;  
    assert accountProvider != null;
    this.accountProvider = accountProvider;  
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;  
    assert imageProvider != null;
    this.imageProvider = imageProvider;  
    assert contactsProvider != null;
    this.contactsProvider = contactsProvider;  
    assert sessionVariable != null;
    this.sessionVariable = sessionVariable;  
    assert appComponentProvider != null;
    this.appComponentProvider = appComponentProvider;  
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;  
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;  
    assert actionVariable != null;
    this.actionVariable = actionVariable;  
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;  
    assert permissionsProvider != null;
    this.permissionsProvider = permissionsProvider;  
    assert navigationProvider != null;
    this.navigationProvider = navigationProvider;  
    assert shareProvider != null;
    this.shareProvider = shareProvider;  
    assert clipboardProvider != null;
    this.clipboardProvider = clipboardProvider;  
  }

  @Override
  public void injectMembers(TeamInviteShareSheetActivity instance) {  
    // A null activity raises NullPointerException before any provider is handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    // Each call passes the activity and one provider; the calls run in the order listed, starting
    // with analyticsProvider.
    IrisActivityMembersInjector.injectAnalytics(instance, analyticsProvider);    
    // Because networkProvider and backgroundProvider share a type, swapping them in a call to
    // create would still compile but would exchange what injectDispatcher and injectScheduler
    // receive.
    IrisActivityMembersInjector.injectDispatcher(instance, networkProvider);    
    IrisActivityMembersInjector.injectScheduler(instance, backgroundProvider);    
    IrisActivityMembersInjector.injectSession(instance, sessionProvider);    
    IrisActivityMembersInjector.injectAccount(instance, accountProvider);    
    IrisActivityMembersInjector.injectNetwork(instance, preferencesProvider);    
    IrisActivityMembersInjector.injectFeatures(instance, imageProvider);    
    // contactsProvider, the ConnectivityMonitor provider, is what injectEventBus receives.
    IrisActivityMembersInjector.injectEventBus(instance, contactsProvider);    
    IrisActivityMembersInjector.injectSessionVariable(instance, sessionVariable);    
    IrisActivityMembersInjector.injectActivityTracker(instance, appComponentProvider);    
    IrisActivityMembersInjector.injectUtils(instance, utilsProvider);    
    IrisActivityMembersInjector.injectStorage(instance, fragmentProvider);    
    IrisActivityMembersInjector.injectActions(instance, actionVariable);    
    // dialogProvider, the ActivityUtils provider, is what injectCrashReporter receives.
    IrisActivityMembersInjector.injectCrashReporter(instance, dialogProvider);    
    IrisActivityMembersInjector.injectPermissions(instance, permissionsProvider);    
    IrisActivityMembersInjector.injectTelemetry(instance, navigationProvider);    
    IrisActivityMembersInjector.injectResources(instance, shareProvider);    
    IrisActivityMembersInjector.injectPreferences(instance, clipboardProvider);    
    // This reuses preferencesProvider; no separate provider field exists for this call.
    IrisActivityMembersInjector.injectNetworkState(instance, preferencesProvider);  
  }
  
  /**
   * Takes the eighteen providers in the constructor's order and returns a new injector on each
   * call.
   */
  public static MembersInjector<TeamInviteShareSheetActivity> create(Provider<AnalyticsTracker> analyticsProvider, Provider<EventBus> networkProvider, Provider<EventBus> backgroundProvider, Provider<Session> sessionProvider, Provider<ApplicationStateManager> accountProvider, Provider<ToastUtils> preferencesProvider, Provider<ErrorDrawableResolver> imageProvider, Provider<ConnectivityMonitor> contactsProvider, Provider<Variable<Session.ConnectionState>> sessionVariable, Provider<ModelHolder> appComponentProvider, Provider<AccessibilityAnnouncer> utilsProvider, Provider<ScopeUtils> fragmentProvider, Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionVariable, Provider<ActivityUtils> dialogProvider, Provider<PermissionsUtils> permissionsProvider, Provider<CommonActions> navigationProvider, Provider<ConnectivityHelper> shareProvider, Provider<MediaUtils> clipboardProvider) {  
    return new TeamInviteShareSheetActivityInjector(analyticsProvider, networkProvider, backgroundProvider, sessionProvider, accountProvider, preferencesProvider, imageProvider, contactsProvider, sessionVariable, appComponentProvider, utilsProvider, fragmentProvider, actionVariable, dialogProvider, permissionsProvider, navigationProvider, shareProvider, clipboardProvider);
  }
}
