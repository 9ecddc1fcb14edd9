/*
 * Member injector for InviteTeamHeaderHolder. It keeps providers for the analytics tracker and the
 * event bus, and injectMembers assigns each holder field a Lazy that wraps the matching provider.
 * The constructor is private, so instances come only from create.
 */
package com.yahoo.iris.sdk.home.invite;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class InviteTeamHeaderInjector implements MembersInjector<InviteTeamHeaderHolder> {
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<EventBus2> eventBusProvider;

  private InviteTeamHeaderInjector(Provider<AnalyticsTracker> analyticsProvider, Provider<EventBus2> eventBusProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider is stored without
    // complaint.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;  
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;  
  }

  @Override
  public void injectMembers(InviteTeamHeaderHolder instance) {  
    // A null holder fails fast with NullPointerException, before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    // DoubleCheck.lazy defers the provider call until the first get, then returns the cached
    // instance on every later get.
    instance.analytics = dagger.internal.DoubleCheck.lazy(analyticsProvider);    
    instance.eventBus = dagger.internal.DoubleCheck.lazy(eventBusProvider);  
  }
  
  public static MembersInjector<InviteTeamHeaderHolder> create(Provider<AnalyticsTracker> analyticsProvider, Provider<EventBus2> eventBusProvider) {  
    return new InviteTeamHeaderInjector(analyticsProvider, eventBusProvider);
  }
}
