/*
 * Supplies ActivityFeedHeader with a lazily created AnalyticsTracker by wrapping the stored
 * provider, so each injected header gets its own Lazy that calls the provider at most once.
 */
package com.yahoo.iris.sdk.home.teamlist;

import dagger.MembersInjector;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;

import javax.inject.Provider;

public final class ActivityFeedHeaderInjector implements MembersInjector {
  private static final boolean $assertionsDisabled;

  static {
    $assertionsDisabled = true;
  }

  private final Provider<AnalyticsTracker> analytics;

  @Override
  public final void injectMembers(Object instance) {
    ActivityFeedHeader activityFeedHeader = (ActivityFeedHeader) instance;
    // Casting null succeeds, so this check turns a null target into a NullPointerException with a
    // clear message.
    if (activityFeedHeader == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Wrapped so the tracker is created only when the header first asks for it.
    activityFeedHeader.analytics = dagger.internal.DoubleCheck.lazy(analytics);
  }

  private ActivityFeedHeaderInjector(Provider<AnalyticsTracker> analytics) {
    // The null check runs only when the flag is false; with the value set in the static block, any
    // provider, null included, is stored.
    if (!$assertionsDisabled && analytics == null) {
      throw new AssertionError();
    }
    this.analytics = analytics;
  }

  public static MembersInjector<ActivityFeedHeader> create(Provider<AnalyticsTracker> analytics) {
    return new ActivityFeedHeaderInjector(analytics);
  }
}
