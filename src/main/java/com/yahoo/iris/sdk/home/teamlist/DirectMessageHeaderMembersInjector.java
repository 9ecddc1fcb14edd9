/*
 * Dagger members injector for DirectMessageHeaderViewHolder. create stores the two providers, and
 * injectMembers fills the holder's event bus and analytics fields with lazies that wrap them, so
 * neither object is built until it is first used.
 */
package com.yahoo.iris.sdk.home.teamlist;

import javax.inject.Provider;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

public final class DirectMessageHeaderMembersInjector implements
    MembersInjector<DirectMessageHeaderViewHolder> {
  private final Provider<EventBus2> eventBusProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;

  private DirectMessageHeaderMembersInjector(Provider<EventBus2> eventBusProvider, Provider<AnalyticsTracker> analyticsProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored as it
    // is.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<DirectMessageHeaderViewHolder> create(Provider<EventBus2> eventBusProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new DirectMessageHeaderMembersInjector(eventBusProvider, analyticsProvider);
  }

  @Override
  public final void injectMembers(DirectMessageHeaderViewHolder object) {
    if (object == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy memoizes, so every get on the same Lazy returns one instance, but each
    // injected holder gets its own Lazy.
    object.eventBusProvider = DoubleCheck.lazy(this.eventBusProvider);
    object.analyticsProvider = DoubleCheck.lazy(this.analyticsProvider);
  }
}
