/*
 * Holds seven providers from create and, on injectMembers, casts the target, throws
 * NullPointerException if it is null, then passes each provider in turn to one helper call. None
 * of the providers is resolved here. The private constructor leaves create as the only entry
 * point.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the base fields of UpcomingRemindersFragment through static helpers of
 * BaseFragmentMembersInjector.
 */
public final class UpcomingRemindersFragmentMembersInjector implements MembersInjector {
  private final Provider<Application> applicationProvider;

  /**
   * One of two EventBus2 providers told apart only by position in create; this one goes to
   * injectEventBus and the other to injectFragmentEventBus.
   */
  private final Provider<EventBus2> eventBusProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ScopeUtils> scopeUtilsProvider;

  /**
   * Second EventBus2 provider, passed to injectFragmentEventBus.
   */
  private final Provider<EventBus2> fragmentEventBusProvider;

  private final Provider<DataBindingHelper2> bindingFactoryProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  @Override
  public final void injectMembers(final Object t) {
    // A wrong-typed argument fails with ClassCastException on this cast; null passes the cast and
    // is caught by the check below.
    final UpcomingRemindersFragment toInject = (UpcomingRemindersFragment)t;
    if (toInject == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Seven calls, one per provider, each handing over the Provider object itself rather than a
    // value taken from it.
    BaseFragmentMembersInjector.injectApplication(toInject, applicationProvider);
    BaseFragmentMembersInjector.injectEventBus(toInject, eventBusProvider);
    BaseFragmentMembersInjector.injectSession(toInject, sessionProvider);
    BaseFragmentMembersInjector.injectStorage(toInject, scopeUtilsProvider);
    BaseFragmentMembersInjector.injectFragmentEventBus(toInject, fragmentEventBusProvider);
    BaseFragmentMembersInjector.injectBindingFactory(toInject, bindingFactoryProvider);
    BaseFragmentMembersInjector.injectAnalytics(toInject, analyticsProvider);
  }

  private UpcomingRemindersFragmentMembersInjector(
      Provider<Application> applicationProvider,
      Provider<EventBus2> eventBusProvider,
      Provider<Session> sessionProvider,
      Provider<ScopeUtils> scopeUtilsProvider,
      Provider<EventBus2> fragmentEventBusProvider,
      Provider<DataBindingHelper2> bindingFactoryProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    // The asserts apply only when assertions are enabled; without them a null provider is kept
    // without error.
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
    assert bindingFactoryProvider != null;
    this.bindingFactoryProvider = bindingFactoryProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Arguments are forwarded positionally, so swapping the two EventBus2 providers would still
   * compile.
   */
  public static MembersInjector<UpcomingRemindersFragment> create(
      Provider<Application> applicationProvider,
      Provider<EventBus2> eventBusProvider,
      Provider<Session> sessionProvider,
      Provider<ScopeUtils> scopeUtilsProvider,
      Provider<EventBus2> fragmentEventBusProvider,
      Provider<DataBindingHelper2> bindingFactoryProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new UpcomingRemindersFragmentMembersInjector(applicationProvider, eventBusProvider, sessionProvider, scopeUtilsProvider, fragmentEventBusProvider, bindingFactoryProvider, analyticsProvider);}
}
