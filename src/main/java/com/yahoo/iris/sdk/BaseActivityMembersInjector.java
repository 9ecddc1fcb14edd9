package com.yahoo.iris.sdk;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

/**
 * Injects the BaseActivity fields; application is read from its provider, and the other fields go
 * through a.a.b_2.b.
 */
public final class BaseActivityMembersInjector implements a.b_2<BaseActivity> {
  private javax.a.a_2<Application> applicationProvider;

  private javax.a.a_2<EventBus2> eventBusProvider;

  private javax.a.a_2<Session> sessionProvider;

  private javax.a.a_2<ScopeUtils> storageProvider;

  private javax.a.a_2<EventBus2> fragmentEventBusProvider;

  private javax.a.a_2<DataBindingHelper2> bindingFactoryProvider;

  private javax.a.a_2<AnalyticsTracker> analyticsProvider;

  @Override
  public final void a(BaseActivity arg) {
    // A null target throws before any field is written.
    if (arg == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Application value is read here, during injection.
    arg.application = applicationProvider.a();
    arg.eventBus = a.a.b_2.b(eventBusProvider);
    arg.session = a.a.b_2.b(sessionProvider);
    arg.storage = a.a.b_2.b(storageProvider);
    arg.fragmentEventBus = a.a.b_2.b(fragmentEventBusProvider);
    arg.bindingFactory = a.a.b_2.b(bindingFactoryProvider);
    arg.analytics = a.a.b_2.b(analyticsProvider);
  }

  /**
   * The static inject methods set one field each, as a(BaseActivity) does.
   */
  public static void injectApplication(BaseActivity instance, javax.a.a_2<Application> applicationProvider) {
    instance.application = applicationProvider.a();
  }

  public static void injectEventBus(
      BaseActivity instance, javax.a.a_2<EventBus2> EventBus2Provider) {
    instance.eventBus = a.a.b_2.b(EventBus2Provider);
  }

  public static void injectSession(BaseActivity instance, javax.a.a_2<Session> SessionProvider) {
    instance.session = a.a.b_2.b(SessionProvider);
  }

  public static void injectStorage(BaseActivity instance, javax.a.a_2<ScopeUtils> ScopeUtilsProvider) {
    instance.storage = a.a.b_2.b(ScopeUtilsProvider);
  }

  public static void injectFragmentEventBus(
      BaseActivity instance, javax.a.a_2<EventBus2> EventBus2Provider) {
    instance.fragmentEventBus = a.a.b_2.b(EventBus2Provider);
  }

  public static void injectBindingFactory(
      BaseActivity instance, javax.a.a_2<DataBindingHelper2> DataBindingHelper2Provider) {
    instance.bindingFactory = a.a.b_2.b(DataBindingHelper2Provider);
  }

  public static void injectAnalytics(
      BaseActivity instance, javax.a.a_2<AnalyticsTracker> AnalyticsTrackerProvider) {
    instance.analytics = a.a.b_2.b(AnalyticsTrackerProvider);
  }
}
