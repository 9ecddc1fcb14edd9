/*
 * Fills the injected members of a SharedPhotosActivity from eighteen Dagger providers. create
 * builds the injector, and injectMembers hands each stored provider to one static helper on
 * IrisActivityMembersInjector, then stores a Lazy event bus on the activity. The injector itself
 * never calls get on a provider, so nothing is built here; resolution is left to the helpers and
 * to the first read of the Lazy. When tracing what a helper sets, follow the provider passed to it
 * rather than the helper's name, since each call pairs one provider with one helper by position.
 */
package com.yahoo.iris.sdk.shared_content;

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
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SharedPhotosActivityInjector implements MembersInjector<SharedPhotosActivity> {
   private final Provider<ModelHolder> modelHolderProvider;
   private final Provider<Session> sessionProvider;
   private final Provider<Variable<Session.ConnectionState>> connectionStateProvider;
   private final Provider<ActivityUtils> activityUtilsProvider;
   private final Provider<ScopeUtils> scopeUtilsProvider;
   private final Provider<ErrorDrawableResolver> errorDrawableResolverProvider;
   private final Provider<ConnectivityMonitor> connectivityMonitorProvider;
   private final Provider<PermissionsUtils> permissionsUtilsProvider;
   /**
    * Supplies a Variable holding an action over a FragmentActivity; it is passed only to
    * injectActions.
    */
   private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionVariableProvider;
   private final Provider<CommonActions> commonActionsProvider;
   private final Provider<ApplicationStateManager> applicationStateManagerProvider;
   private final Provider<ConnectivityHelper> connectivityHelperProvider;
   /**
    * Used twice in injectMembers, for injectNetwork and again for injectNetworkState.
    */
   private final Provider<ToastUtils> toastUtilsProvider;
   private final Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;
   private final Provider<MediaUtils> mediaUtilsProvider;
   private final Provider<AnalyticsTracker> analyticsTrackerProvider;
   /**
    * Distinct from eventBusProvider2 although both supply EventBus; this one goes only to
    * injectDispatcher.
    */
   private final Provider<EventBus> eventBusProvider;
   /**
    * Feeds both injectScheduler and the eventBusLazy field, so changing it changes both members.
    */
   private final Provider<EventBus> eventBusProvider2;

   /**
    * Private, so create is the only way to build an injector. Two parameters share the type
    * Provider<EventBus>, so swapping them in a call still compiles; create must pass arguments in
    * exactly this order, which differs from the field order above.
    */
   private SharedPhotosActivityInjector(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<EventBus> eventBusProvider, Provider<EventBus> eventBusProvider2, Provider<Session> sessionProvider, Provider<ApplicationStateManager> applicationStateManagerProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ErrorDrawableResolver> errorDrawableResolverProvider, Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<Variable<Session.ConnectionState>> connectionStateProvider, Provider<ModelHolder> modelHolderProvider, Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider, Provider<ScopeUtils> scopeUtilsProvider, Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionVariableProvider, Provider<ActivityUtils> activityUtilsProvider, Provider<PermissionsUtils> permissionsUtilsProvider, Provider<CommonActions> commonActionsProvider, Provider<ConnectivityHelper> connectivityHelperProvider, Provider<MediaUtils> mediaUtilsProvider) {
      // Assert checks run only when assertions are enabled; when they are off, a null provider is
      // stored as is with no error here.
      assert analyticsTrackerProvider != null;
      this.analyticsTrackerProvider = analyticsTrackerProvider;
      assert eventBusProvider != null;
      this.eventBusProvider = eventBusProvider;
      assert eventBusProvider2 != null;
      this.eventBusProvider2 = eventBusProvider2;
      assert sessionProvider != null;
      this.sessionProvider = sessionProvider;
      assert applicationStateManagerProvider != null;
      this.applicationStateManagerProvider = applicationStateManagerProvider;
      assert toastUtilsProvider != null;
      this.toastUtilsProvider = toastUtilsProvider;
      assert errorDrawableResolverProvider != null;
      this.errorDrawableResolverProvider = errorDrawableResolverProvider;
      assert connectivityMonitorProvider != null;
      this.connectivityMonitorProvider = connectivityMonitorProvider;
      assert connectionStateProvider != null;
      this.connectionStateProvider = connectionStateProvider;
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
      assert permissionsUtilsProvider != null;
      this.permissionsUtilsProvider = permissionsUtilsProvider;
      assert commonActionsProvider != null;
      this.commonActionsProvider = commonActionsProvider;
      assert connectivityHelperProvider != null;
      this.connectivityHelperProvider = connectivityHelperProvider;
      assert mediaUtilsProvider != null;
      this.mediaUtilsProvider = mediaUtilsProvider;
   }

   @Override
   public void injectMembers(SharedPhotosActivity instance) {
      // A null activity throws NullPointerException before any member is set, so no partial
      // injection happens.
      if(instance == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      } else {
         // Each helper receives the provider object itself, not a resolved instance; the order of
         // these calls follows the constructor's parameter order.
         IrisActivityMembersInjector.injectAnalytics(instance, this.analyticsTrackerProvider);
         IrisActivityMembersInjector.injectDispatcher(instance, this.eventBusProvider);
         IrisActivityMembersInjector.injectScheduler(instance, this.eventBusProvider2);
         IrisActivityMembersInjector.injectSession(instance, this.sessionProvider);
         IrisActivityMembersInjector.injectAccount(instance, this.applicationStateManagerProvider);
         // toastUtilsProvider is handed over here and again at injectNetworkState, so both members
         // draw from one provider.
         IrisActivityMembersInjector.injectNetwork(instance, this.toastUtilsProvider);
         IrisActivityMembersInjector.injectFeatures(instance, this.errorDrawableResolverProvider);
         IrisActivityMembersInjector.injectEventBus(instance, this.connectivityMonitorProvider);
         IrisActivityMembersInjector.injectSessionVariable(instance, this.connectionStateProvider);
         IrisActivityMembersInjector.injectActivityTracker(instance, this.modelHolderProvider);
         IrisActivityMembersInjector.injectUtils(instance, this.accessibilityAnnouncerProvider);
         IrisActivityMembersInjector.injectStorage(instance, this.scopeUtilsProvider);
         IrisActivityMembersInjector.injectActions(instance, this.actionVariableProvider);
         IrisActivityMembersInjector.injectCrashReporter(instance, this.activityUtilsProvider);
         IrisActivityMembersInjector.injectPermissions(instance, this.permissionsUtilsProvider);
         IrisActivityMembersInjector.injectTelemetry(instance, this.commonActionsProvider);
         IrisActivityMembersInjector.injectResources(instance, this.connectivityHelperProvider);
         IrisActivityMembersInjector.injectPreferences(instance, this.mediaUtilsProvider);
         // Second use of toastUtilsProvider; any scoping of ToastUtils decides whether both
         // members see one instance.
         IrisActivityMembersInjector.injectNetworkState(instance, this.toastUtilsProvider);
         // eventBusLazy is wrapped lazily from eventBusProvider2, the same provider passed to
         // injectScheduler. No instance is requested until the Lazy is first read.
         instance.eventBusLazy = dagger.internal.DoubleCheck.lazy(this.eventBusProvider2);
      }
   }

   /**
    * Static entry point: forwards all eighteen providers unchanged in constructor order and
    * returns the injector typed as MembersInjector.
    */
   public static MembersInjector<SharedPhotosActivity> create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<EventBus> eventBusProvider, Provider<EventBus> eventBusProvider2, Provider<Session> sessionProvider, Provider<ApplicationStateManager> applicationStateManagerProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ErrorDrawableResolver> errorDrawableResolverProvider, Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<Variable<Session.ConnectionState>> connectionStateProvider, Provider<ModelHolder> modelHolderProvider, Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider, Provider<ScopeUtils> scopeUtilsProvider, Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionVariableProvider, Provider<ActivityUtils> activityUtilsProvider, Provider<PermissionsUtils> permissionsUtilsProvider, Provider<CommonActions> commonActionsProvider, Provider<ConnectivityHelper> connectivityHelperProvider, Provider<MediaUtils> mediaUtilsProvider) {
      return new SharedPhotosActivityInjector(analyticsTrackerProvider, eventBusProvider, eventBusProvider2, sessionProvider, applicationStateManagerProvider, toastUtilsProvider, errorDrawableResolverProvider, connectivityMonitorProvider, connectionStateProvider, modelHolderProvider, accessibilityAnnouncerProvider, scopeUtilsProvider, actionVariableProvider, activityUtilsProvider, permissionsUtilsProvider, commonActionsProvider, connectivityHelperProvider, mediaUtilsProvider);
   }
}
