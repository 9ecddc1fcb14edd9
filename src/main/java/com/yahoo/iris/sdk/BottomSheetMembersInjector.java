package com.yahoo.iris.sdk;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

/**
 * Injects the five BottomSheetFragment fields, each wrapped through a.a.b_2.b.
 */
public final class BottomSheetMembersInjector implements a.b_2<BottomSheetFragment> {
  private javax.a.a_2<Session> sessionProvider;

  private javax.a.a_2<ScopeUtils> storageProvider;

  private javax.a.a_2<AnalyticsTracker> analyticsProvider;

  private javax.a.a_2<EventBus2> eventBusProvider;

  private javax.a.a_2<DataBindingHelper2> bindingFactoryProvider;

  @Override
  public final void a(BottomSheetFragment arg) {
    // A null target throws before any field is written.
    if (arg == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    arg.session = a.a.b_2.b(sessionProvider);
    arg.storage = a.a.b_2.b(storageProvider);
    arg.analytics = a.a.b_2.b(analyticsProvider);
    arg.eventBus = a.a.b_2.b(eventBusProvider);
    arg.bindingFactory = a.a.b_2.b(bindingFactoryProvider);
  }

  /**
   * The static inject methods set one field each, as a(BottomSheetFragment) does.
   */
  public static void injectSession(
      BottomSheetFragment instance, javax.a.a_2<Session> SessionProvider) {
    instance.session = a.a.b_2.b(SessionProvider);
  }

  public static void injectStorage(
      BottomSheetFragment instance, javax.a.a_2<ScopeUtils> ScopeUtilsProvider) {
    instance.storage = a.a.b_2.b(ScopeUtilsProvider);
  }

  public static void injectAnalytics(
      BottomSheetFragment instance, javax.a.a_2<AnalyticsTracker> AnalyticsTrackerProvider) {
    instance.analytics = a.a.b_2.b(AnalyticsTrackerProvider);
  }

  public static void injectEventBus(
      BottomSheetFragment instance, javax.a.a_2<EventBus2> EventBus2Provider) {
    instance.eventBus = a.a.b_2.b(EventBus2Provider);
  }

  public static void injectBindingFactory(
      BottomSheetFragment instance, javax.a.a_2<DataBindingHelper2> DataBindingHelper2Provider) {
    instance.bindingFactory = a.a.b_2.b(DataBindingHelper2Provider);
  }
}
