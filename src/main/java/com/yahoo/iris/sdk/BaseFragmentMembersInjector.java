/*
 * Fills BaseFragment's injected fields from seven providers kept from create. injectMembers calls
 * the Application provider at once and wraps every other provider in DoubleCheck.lazy, so those
 * dependencies are built on first get and then reused by that fragment. The static inject methods
 * set the same fields one at a time with a caller's own providers, which is how the
 * ActivityFeedReactionsFragment and ConversationFragment injectors in this document fill the base
 * class.
 */
package com.yahoo.iris.sdk;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

/**
 * Injects the BaseFragment fields; application is read from its provider, and the other fields go
 * through dagger.internal.DoubleCheck.lazy.
 */
public final class BaseFragmentMembersInjector implements dagger.MembersInjector<BaseFragment> {
  /**
   * The only provider called during injection itself; the rest are wrapped.
   */
  private final javax.inject.Provider<Application> applicationProvider;

  /**
   * Same type as fragmentEventBusProvider; this one fills eventBus and the other fills
   * fragmentEventBus, so only their position in create tells them apart.
   */
  private final javax.inject.Provider<EventBus2> eventBusProvider;

  private final javax.inject.Provider<Session> sessionProvider;

  private final javax.inject.Provider<ScopeUtils> scopeUtilsProvider;

  private final javax.inject.Provider<EventBus2> fragmentEventBusProvider;

  private final javax.inject.Provider<DataBindingHelper2> dataBindingHelper2Provider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Private; instances come only from create.
   */
  private BaseFragmentMembersInjector(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<EventBus2> eventBusProvider, javax.inject.Provider<Session> sessionProvider, javax.inject.Provider<ScopeUtils> scopeUtilsProvider, javax.inject.Provider<EventBus2> fragmentEventBusProvider, javax.inject.Provider<DataBindingHelper2> dataBindingHelper2Provider, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.eventBusProvider = eventBusProvider;
    this.sessionProvider = sessionProvider;
    this.scopeUtilsProvider = scopeUtilsProvider;
    this.fragmentEventBusProvider = fragmentEventBusProvider;
    this.dataBindingHelper2Provider = dataBindingHelper2Provider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Arguments reach the constructor in the same order; swapping the two EventBus2 arguments still
   * compiles.
   */
  public static dagger.MembersInjector<BaseFragment> create(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<EventBus2> eventBusProvider, javax.inject.Provider<Session> sessionProvider, javax.inject.Provider<ScopeUtils> scopeUtilsProvider, javax.inject.Provider<EventBus2> fragmentEventBusProvider, javax.inject.Provider<DataBindingHelper2> dataBindingHelper2Provider, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    return new BaseFragmentMembersInjector(applicationProvider, eventBusProvider, sessionProvider, scopeUtilsProvider, fragmentEventBusProvider, dataBindingHelper2Provider, analyticsProvider);
  }

  @Override
  public final void injectMembers(BaseFragment arg) {
    // A null target throws before any field is written.
    if (arg == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Application value is read here, during injection.
    arg.application = applicationProvider.get();
    // Each field gets its own wrapper; a wrapper calls its provider at most once, on the first
    // get, and returns the cached value after that.
    arg.eventBus = dagger.internal.DoubleCheck.lazy(eventBusProvider);
    arg.session = dagger.internal.DoubleCheck.lazy(sessionProvider);
    arg.storage = dagger.internal.DoubleCheck.lazy(scopeUtilsProvider);
    arg.fragmentEventBus = dagger.internal.DoubleCheck.lazy(fragmentEventBusProvider);
    arg.bindingFactory = dagger.internal.DoubleCheck.lazy(dataBindingHelper2Provider);
    arg.analytics = dagger.internal.DoubleCheck.lazy(analyticsProvider);
  }

  /**
   * The static inject methods set one field each, as injectMembers(BaseFragment) does.
   */
  public static void injectApplication(BaseFragment instance, javax.inject.Provider<Application> applicationProvider) {
    // Unlike the other static methods, this one calls get at once, so the provider runs during
    // injection.
    instance.application = applicationProvider.get();
  }

  public static void injectEventBus(
      BaseFragment instance, javax.inject.Provider<EventBus2> EventBus2Provider) {
    // Builds a new wrapper on every call, so injecting again replaces the old lazy and whatever it
    // had cached.
    instance.eventBus = dagger.internal.DoubleCheck.lazy(EventBus2Provider);
  }

  public static void injectSession(BaseFragment instance, javax.inject.Provider<Session> SessionProvider) {
    instance.session = dagger.internal.DoubleCheck.lazy(SessionProvider);
  }

  public static void injectStorage(BaseFragment instance, javax.inject.Provider<ScopeUtils> ScopeUtilsProvider) {
    instance.storage = dagger.internal.DoubleCheck.lazy(ScopeUtilsProvider);
  }

  public static void injectFragmentEventBus(
      BaseFragment instance, javax.inject.Provider<EventBus2> EventBus2Provider) {
    // Fills fragmentEventBus, the pause and resume bus, not the eventBus used for error reports.
    instance.fragmentEventBus = dagger.internal.DoubleCheck.lazy(EventBus2Provider);
  }

  public static void injectBindingFactory(
      BaseFragment instance, javax.inject.Provider<DataBindingHelper2> DataBindingHelper2Provider) {
    instance.bindingFactory = dagger.internal.DoubleCheck.lazy(DataBindingHelper2Provider);
  }

  public static void injectAnalytics(
      BaseFragment instance, javax.inject.Provider<AnalyticsTracker> AnalyticsTrackerProvider) {
    instance.analytics = dagger.internal.DoubleCheck.lazy(AnalyticsTrackerProvider);
  }
}
