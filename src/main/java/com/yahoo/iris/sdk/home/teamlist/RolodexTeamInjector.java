/*
 * Injects RolodexTeamRow's event bus and analytics tracker. Unlike the join-actions injector, it
 * fetches the bus eagerly, so that provider runs during injection. The tracker stays behind a Lazy
 * that is resolved only on the first tap.
 */
package com.yahoo.iris.sdk.home.teamlist;

import dagger.MembersInjector;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import javax.inject.Provider;

public final class RolodexTeamInjector implements MembersInjector {
  private static final boolean $assertionsDisabled;

  static {
    $assertionsDisabled = true;
  }

  private final Provider<EventBus2> eventBus;
  private final Provider<AnalyticsTracker> analytics;

  @Override
  public final void injectMembers(Object instance) {
    RolodexTeamRow rolodexTeamRow = (RolodexTeamRow) instance;
    if (rolodexTeamRow == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Resolved immediately, because RolodexTeamRow stores a plain EventBus2 and TeamClickListener
    // posts on it directly.
    rolodexTeamRow.eventBus = eventBus.get();
    rolodexTeamRow.analytics = dagger.internal.DoubleCheck.lazy(analytics);
  }

  private RolodexTeamInjector(Provider<EventBus2> eventBus, Provider<AnalyticsTracker> analytics) {
    if (!$assertionsDisabled && eventBus == null) {
      throw new AssertionError();
    }
    this.eventBus = eventBus;
    // A null provider passes this check whenever the flag is true, as the static block leaves it.
    if (!$assertionsDisabled && analytics == null) {
      throw new AssertionError();
    }
    this.analytics = analytics;
  }

  public static MembersInjector<RolodexTeamRow> create(Provider<EventBus2> eventBus, Provider<AnalyticsTracker> analytics) {
    return new RolodexTeamInjector(eventBus, analytics);
  }
}
