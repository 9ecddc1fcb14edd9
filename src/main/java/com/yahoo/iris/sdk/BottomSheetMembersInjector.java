/*
 * Holds five providers and, on injectMembers, gives BottomSheetFragment a lazy wrapper of each, so
 * no dependency is built until first use. The fragment needs these fields in place before its own
 * code reaches them: onCreate reads analytics and passes session and storage to ScopedLifecycle,
 * onCreateDialog reads bindingFactory, and onPause and onResume read eventBus. The static inject
 * methods let a caller fill a single field from a provider of its choosing.
 */
package com.yahoo.iris.sdk;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

/**
 * Injects the five BottomSheetFragment fields, each wrapped through dagger.internal.DoubleCheck.lazy.
 */
public final class BottomSheetMembersInjector implements dagger.MembersInjector<BottomSheetFragment> {
  private final javax.inject.Provider<Session> sessionProvider;

  private final javax.inject.Provider<ScopeUtils> scopeUtilsProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  private final javax.inject.Provider<EventBus2> eventBusProvider;

  private final javax.inject.Provider<DataBindingHelper2> dataBindingHelper2Provider;

  /**
   * Unlike the application injector's constructor, this one makes no null checks at all, so a null
   * provider is stored as given.
   */
  private BottomSheetMembersInjector(javax.inject.Provider<Session> sessionProvider, javax.inject.Provider<ScopeUtils> scopeUtilsProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider, javax.inject.Provider<EventBus2> eventBusProvider, javax.inject.Provider<DataBindingHelper2> dataBindingHelper2Provider) {
    this.sessionProvider = sessionProvider;
    this.scopeUtilsProvider = scopeUtilsProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.dataBindingHelper2Provider = dataBindingHelper2Provider;
  }

  public static dagger.MembersInjector<BottomSheetFragment> create(javax.inject.Provider<Session> sessionProvider, javax.inject.Provider<ScopeUtils> scopeUtilsProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider, javax.inject.Provider<EventBus2> eventBusProvider, javax.inject.Provider<DataBindingHelper2> dataBindingHelper2Provider) {
    return new BottomSheetMembersInjector(sessionProvider, scopeUtilsProvider, analyticsProvider, eventBusProvider, dataBindingHelper2Provider);
  }

  @Override
  public final void injectMembers(BottomSheetFragment arg) {
    // A null fragment is rejected before any field is written, so no fragment is left half filled.
    if (arg == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    arg.session = dagger.internal.DoubleCheck.lazy(sessionProvider);
    // The ScopeUtils provider fills the field named storage, which onCreate later hands to
    // ScopedLifecycle as its storage provider.
    arg.storage = dagger.internal.DoubleCheck.lazy(scopeUtilsProvider);
    arg.analytics = dagger.internal.DoubleCheck.lazy(analyticsProvider);
    arg.eventBus = dagger.internal.DoubleCheck.lazy(eventBusProvider);
    // Each call builds fresh wrappers, so injecting the same fragment twice discards values the
    // earlier wrappers had cached.
    arg.bindingFactory = dagger.internal.DoubleCheck.lazy(dataBindingHelper2Provider);
  }

  /**
   * The static inject methods set one field each, as injectMembers(BottomSheetFragment) does.
   */
  public static void injectSession(
      BottomSheetFragment instance, javax.inject.Provider<Session> SessionProvider) {
    instance.session = dagger.internal.DoubleCheck.lazy(SessionProvider);
  }

  public static void injectStorage(
      BottomSheetFragment instance, javax.inject.Provider<ScopeUtils> ScopeUtilsProvider) {
    // Replacing storage after onCreate does not change the wrapper that the fragment's
    // ScopedLifecycle already holds, since that object kept its own reference.
    instance.storage = dagger.internal.DoubleCheck.lazy(ScopeUtilsProvider);
  }

  public static void injectAnalytics(
      BottomSheetFragment instance, javax.inject.Provider<AnalyticsTracker> AnalyticsTrackerProvider) {
    instance.analytics = dagger.internal.DoubleCheck.lazy(AnalyticsTrackerProvider);
  }

  public static void injectEventBus(
      BottomSheetFragment instance, javax.inject.Provider<EventBus2> EventBus2Provider) {
    instance.eventBus = dagger.internal.DoubleCheck.lazy(EventBus2Provider);
  }

  public static void injectBindingFactory(
      BottomSheetFragment instance, javax.inject.Provider<DataBindingHelper2> DataBindingHelper2Provider) {
    instance.bindingFactory = dagger.internal.DoubleCheck.lazy(DataBindingHelper2Provider);
  }
}
