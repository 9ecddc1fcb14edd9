/*
 * Wires a SharedLinksFragment's injected members from eight providers. create forwards the
 * providers to the private constructor, which keeps them in final fields. injectMembers then
 * passes seven of them, one per call, to the BaseFragmentMembersInjector static helpers, and last
 * sets the fragment's own toastUtilsProvider field. Nothing but the providers is stored, so one
 * injector can be applied to any number of fragments, and each call rewrites every member it sets.
 */
package com.yahoo.iris.sdk.shared_content;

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
 * Dagger members injector for SharedLinksFragment. It fills the BaseFragment members and then
 * toastUtilsProvider.
 */
public final class SharedLinksFragmentInjector implements MembersInjector<SharedLinksFragment> {
   private final Provider<Session> sessionProvider;
   /**
    * Wrapped in a new DoubleCheck lazy on every injectMembers call, so each fragment gets its own
    * Lazy. That Lazy resolves ToastUtils on its first get() and returns the same instance
    * afterwards.
    */
   private final Provider<ToastUtils> toastUtilsProvider;
   private final Provider<ScopeUtils> scopeUtilsProvider;
   private final Provider<DataBindingHelper2> dataBindingHelperProvider;
   private final Provider<Application> applicationProvider;
   private final Provider<EventBus2> eventBusProvider;
   private final Provider<AnalyticsTracker> analyticsTrackerProvider;
   /**
    * This is the second EventBus2 provider and goes to injectFragmentEventBus, while
    * eventBusProvider goes to injectEventBus.
    */
   private final Provider<EventBus2> fragmentEventBusProvider;

   /**
    * The two EventBus2 providers share a type, so swapping eventBusProvider and
    * fragmentEventBusProvider still compiles but wires the wrong bus. Nulls are caught only when
    * assertions are enabled.
    */
   private SharedLinksFragmentInjector(Provider<Application> applicationProvider, Provider<EventBus2> eventBusProvider, Provider<Session> sessionProvider, Provider<ScopeUtils> scopeUtilsProvider, Provider<EventBus2> fragmentEventBusProvider, Provider<DataBindingHelper2> dataBindingHelperProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ToastUtils> toastUtilsProvider) {
      assert applicationProvider != null;
      this.applicationProvider = applicationProvider;
      assert eventBusProvider != null;
      this.eventBusProvider = eventBusProvider;
      assert sessionProvider != null;
      this.sessionProvider = sessionProvider;
      assert scopeUtilsProvider != null;
      this.scopeUtilsProvider = scopeUtilsProvider;
      assert fragmentEventBusProvider != null;
      this.fragmentEventBusProvider = fragmentEventBusProvider;
      assert dataBindingHelperProvider != null;
      this.dataBindingHelperProvider = dataBindingHelperProvider;
      assert analyticsTrackerProvider != null;
      this.analyticsTrackerProvider = analyticsTrackerProvider;
      assert toastUtilsProvider != null;
      this.toastUtilsProvider = toastUtilsProvider;
   }

   @Override
   public void injectMembers(SharedLinksFragment instance) {
      // A null target throws before any helper runs, so no member is written.
      if(instance == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      } else {
         // The base-class members are injected first, one helper per provider, in this fixed
         // order.
         BaseFragmentMembersInjector.injectApplication(instance, this.applicationProvider);
         BaseFragmentMembersInjector.injectEventBus(instance, this.eventBusProvider);
         BaseFragmentMembersInjector.injectSession(instance, this.sessionProvider);
         // injectStorage is given the ScopeUtils provider; each helper is paired with its provider
         // by this call list, not by name.
         BaseFragmentMembersInjector.injectStorage(instance, this.scopeUtilsProvider);
         BaseFragmentMembersInjector.injectFragmentEventBus(instance, this.fragmentEventBusProvider);
         BaseFragmentMembersInjector.injectBindingFactory(instance, this.dataBindingHelperProvider);
         BaseFragmentMembersInjector.injectAnalytics(instance, this.analyticsTrackerProvider);
         // toastUtilsProvider is a Lazy over ToastUtils; the list's visibility handlers read it.
         instance.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(this.toastUtilsProvider);
      }
   }

   /**
    * This is the only way to obtain an instance, since the constructor is private. Its parameters
    * follow the constructor's order, which differs from the field declaration order, so callers
    * must match this signature by position.
    */
   public static MembersInjector<SharedLinksFragment> create(Provider<Application> applicationProvider, Provider<EventBus2> eventBusProvider, Provider<Session> sessionProvider, Provider<ScopeUtils> scopeUtilsProvider, Provider<EventBus2> fragmentEventBusProvider, Provider<DataBindingHelper2> dataBindingHelperProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ToastUtils> toastUtilsProvider) {
      // Arguments are forwarded unchanged, in the order they arrive.
      return new SharedLinksFragmentInjector(applicationProvider, eventBusProvider, sessionProvider, scopeUtilsProvider, fragmentEventBusProvider, dataBindingHelperProvider, analyticsTrackerProvider, toastUtilsProvider);
   }
}
