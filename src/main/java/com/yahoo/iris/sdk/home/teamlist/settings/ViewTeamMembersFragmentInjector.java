/*
 * Dagger members injector for ViewTeamMembersFragment. It holds one provider per dependency and
 * fills the shared base fragment fields through the static helpers on BaseFragmentMembersInjector.
 * It then sets the fragment's own session and a lazy toast utility. Instances come only from
 * create, which takes the providers in the same order as the constructor.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects ViewTeamMembersFragment. Base fields are set first through BaseFragmentMembersInjector,
 * then this fragment's own fields.
 */
public final class ViewTeamMembersFragmentInjector implements MembersInjector  {
  private final Provider<Application> appProvider;

  /**
   * Passed to injectEventBus.
   */
  private final Provider<EventBus2> cacheProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ScopeUtils> scopeUtilsProvider;

  /**
   * Passed to injectFragmentEventBus; it has the same type as cacheProvider, so swapping the two
   * would still compile.
   */
  private final Provider<EventBus2> avatarCacheProvider;

  private final Provider<DataBindingHelper2> dataBindingHelperProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  @Override
  public final void injectMembers(Object instance) {
    ViewTeamMembersFragment target = (ViewTeamMembersFragment) instance;
      // A null argument passes the cast and throws here, before any field is set.
      if (target == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
      }
      
    BaseFragmentMembersInjector.injectApplication(target, appProvider);
    
    BaseFragmentMembersInjector.injectEventBus(target, cacheProvider);
    
    BaseFragmentMembersInjector.injectSession(target, sessionProvider);
    
    BaseFragmentMembersInjector.injectStorage(target, scopeUtilsProvider);
    
    BaseFragmentMembersInjector.injectFragmentEventBus(target, avatarCacheProvider);
    
    BaseFragmentMembersInjector.injectBindingFactory(target, dataBindingHelperProvider);
    
    BaseFragmentMembersInjector.injectAnalytics(target, analyticsTrackerProvider);
    
    // The session provider is asked a second time, here for the fragment's own session field.
    target.session = sessionProvider.get();
  // The toast utility is fetched on the first get and then reused by this Lazy.
  target.toasterProvider = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
  }

  private ViewTeamMembersFragmentInjector(
      Provider<Application> appProvider,
      
      Provider<EventBus2> cacheProvider,
      
      Provider<Session> sessionProvider,
      
      Provider<ScopeUtils> scopeUtilsProvider,
      
      Provider<EventBus2> avatarCacheProvider,
      
      Provider<DataBindingHelper2> dataBindingHelperProvider,
      
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      
      Provider<ToastUtils> toastUtilsProvider) {  
      // These asserts run only when the JVM enables assertions; otherwise nothing here rejects a
      // null provider.
      assert appProvider != null;
      this.appProvider = appProvider;
      assert cacheProvider != null;
      this.cacheProvider = cacheProvider;
      assert sessionProvider != null;
      this.sessionProvider = sessionProvider;
      assert scopeUtilsProvider != null;
      this.scopeUtilsProvider = scopeUtilsProvider;
      assert avatarCacheProvider != null;
      this.avatarCacheProvider = avatarCacheProvider;
      assert dataBindingHelperProvider != null;
      this.dataBindingHelperProvider = dataBindingHelperProvider;
      assert analyticsTrackerProvider != null;
      this.analyticsTrackerProvider = analyticsTrackerProvider;
      assert toastUtilsProvider != null;
      this.toastUtilsProvider = toastUtilsProvider;
  }

  /**
   * The argument order must match the constructor, because both EventBus2 providers share a type
   * and the compiler cannot catch a swap.
   */
  public static MembersInjector<ViewTeamMembersFragment> create(
      Provider<Application> appProvider,
      
      Provider<EventBus2> cacheProvider,
      
      Provider<Session> sessionProvider,
      
      Provider<ScopeUtils> scopeUtilsProvider,
      
      Provider<EventBus2> avatarCacheProvider,
      
      Provider<DataBindingHelper2> dataBindingHelperProvider,
      
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      
      Provider<ToastUtils> toastUtilsProvider) {  
      return new ViewTeamMembersFragmentInjector( appProvider,
        
        cacheProvider,
        
        sessionProvider,
        
        scopeUtilsProvider,
        
        avatarCacheProvider,
        
        dataBindingHelperProvider,
        
        analyticsTrackerProvider,
        
        toastUtilsProvider);
  }
}
