/*
 * Fills RolodexJoinActionsRow's event bus and analytics fields, each wrapped as a Lazy over its
 * Provider. Neither dependency is created until JoinActionsClickListener first asks for it on a
 * tap. create is the factory that pairs the two providers with this injector.
 */
package com.yahoo.iris.sdk.home.teamlist;

import dagger.MembersInjector;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import javax.inject.Provider;

public final class RolodexJoinActionsInjector implements MembersInjector {
  private static final boolean $assertionsDisabled;

  static {
    $assertionsDisabled = true;
  }

  private final Provider<EventBus2> eventBus;
  private final Provider<AnalyticsTracker> analytics;

  @Override
  public final void injectMembers(Object instance) {
    RolodexJoinActionsRow rolodexJoinActionsRow = (RolodexJoinActionsRow) instance;
    if (rolodexJoinActionsRow == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fresh Lazy wrappers are made on every call, so each row holds its own wrapper; whether rows
    // end up with the same bus depends on the provider.
    rolodexJoinActionsRow.eventBus = dagger.internal.DoubleCheck.lazy(eventBus);
    rolodexJoinActionsRow.analytics = dagger.internal.DoubleCheck.lazy(analytics);
  }

  private RolodexJoinActionsInjector(Provider<EventBus2> eventBus, Provider<AnalyticsTracker> analytics) {
    if (!$assertionsDisabled && eventBus == null) {
      throw new AssertionError();
    }
    this.eventBus = eventBus;
    if (!$assertionsDisabled && analytics == null) {
      throw new AssertionError();
    }
    this.analytics = analytics;
  }

  public static MembersInjector<RolodexJoinActionsRow> create(Provider<EventBus2> eventBus, Provider<AnalyticsTracker> analytics) {
    return new RolodexJoinActionsInjector(eventBus, analytics);
  }
}
